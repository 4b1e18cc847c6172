#!/usr/bin/env python3
# Writes the small animated GIFs the Tenor stand-in serves (data/*.gif) and their index (data/gifs.tsv:
# file, tags). Pure Python: 16x16 pixels, 2 frames, 4 colours, LZW written as literal codes with a clear code
# every two pixels, so the code width stays at 3 bits.
import os, struct

GIFS = [  # name, tags, two colours (RGB)
    ("cat_happy", "cat,happy", (255, 200, 0), (200, 60, 0)),
    ("cat_dance", "cat,dance", (250, 120, 0), (90, 40, 160)),
    ("dog_happy", "dog,happy", (120, 80, 40), (255, 220, 120)),
    ("dog_run", "dog,run", (150, 100, 50), (40, 160, 40)),
    ("love_heart", "love,heart", (230, 20, 60), (255, 160, 180)),
    ("good_morning", "good morning,morning,happy", (255, 230, 120), (120, 180, 255)),
    ("hello_wave", "hello,wave", (60, 140, 255), (255, 255, 255)),
    ("party_time", "party,dance", (200, 0, 200), (0, 200, 200)),
    ("thank_you", "thank you,thanks", (0, 160, 90), (240, 240, 200)),
    ("sleepy_night", "sleepy,night", (20, 20, 80), (200, 200, 60)),
]
SIZE = 16


def lzw(pixels):
    # min code size 2: clear 4, end 5; a clear before every two literals keeps the table below 8 entries
    codes = []
    for i in range(0, len(pixels), 2):
        codes.append(4)
        codes.extend(pixels[i:i + 2])
    codes.append(5)
    bits, nbits, out = 0, 0, bytearray()
    for c in codes:
        bits |= c << nbits
        nbits += 3
        while nbits >= 8:
            out.append(bits & 0xFF)
            bits >>= 8
            nbits -= 8
    if nbits:
        out.append(bits & 0xFF)
    blocks = bytearray([2])
    for i in range(0, len(out), 255):
        chunk = out[i:i + 255]
        blocks += bytes([len(chunk)]) + chunk
    return bytes(blocks + b"\x00")


def frame(pixels):
    gce = b"\x21\xf9\x04\x00" + struct.pack("<H", 30) + b"\x00\x00"  # 0.3 s
    desc = b"\x2c" + struct.pack("<HHHH", 0, 0, SIZE, SIZE) + b"\x00"
    return gce + desc + lzw(pixels)


def gif(c1, c2):
    palette = bytes(c1) + bytes(c2) + bytes((0, 0, 0)) + bytes((255, 255, 255))
    head = b"GIF89a" + struct.pack("<HH", SIZE, SIZE) + bytes([0x81, 0, 0]) + palette
    loop = b"\x21\xff\x0bNETSCAPE2.0\x03\x01\x00\x00\x00"
    a = [((x // 4 + y // 4) % 2) for y in range(SIZE) for x in range(SIZE)]
    b = [1 - p for p in a]
    return head + loop + frame(a) + frame(b) + b"\x3b"


here = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
os.makedirs(here, exist_ok=True)
with open(os.path.join(here, "gifs.tsv"), "w") as index:
    for name, tags, c1, c2 in GIFS:
        with open(os.path.join(here, name + ".gif"), "wb") as f:
            f.write(gif(c1, c2))
        index.write(f"{name}.gif\t{tags}\n")
