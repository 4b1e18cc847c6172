#!/usr/bin/env bash
# Compiles every source file into its own build dir and prints the Kotlin
# errors, mapped back to src/main/java, for the given path prefixes (all when none given).
# usage: buildtools/errors.sh <build-dir-name> [path-prefix ...]
cd "$(dirname "$0")/.."
dir=${1:?build dir name}; shift
log=$dir.log
mvn -q compile -DbuildDir="$PWD/$dir" > "/tmp/$log" 2>&1
sed 's/\x1b\[[0-9;]*m//g' "/tmp/$log" | grep -E '^\[ERROR\] (file://)?/' | sed -E "s#file://##; s#$PWD/$dir/src-main/#src/main/java/#; s#$PWD/##; s#^\[ERROR\] ##" | sort -u > "/tmp/$log.errors"
if [ $# -eq 0 ]; then cat "/tmp/$log.errors"; else for p in "$@"; do grep -E "^$p" "/tmp/$log.errors"; done; fi
echo "== $(wc -l < /tmp/$log.errors) errors in all; full log /tmp/$log"
