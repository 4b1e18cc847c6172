/*
 * Shows a feedback dialog where the user types a message, then builds an email-style share intent
 * holding that text plus app version, device, screen, storage, heap and time zone details.
 * onViewCreated runs two signature checks, prepares the buttons and keyboard, and attaches the
 * commit handler that builds the report. FeedbackTextWatcher keeps the commit button enabled only
 * while the field has text. Existing files under the app storage directory are attached through
 * FileProvider. A chooser then offers each matching mail app as an explicit target.
 */
package app.fragment

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.os.StatFs
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.prefs.AppFlags
import app.util2.AppUtils
import com.evlalor.emojigif.appdata.FileProvider
import emojigif.lovestickers.wasticker.gifsticker.R
import guard.SignatureGuard
import integrity.SignatureCheck
import app.diagnostics.StringUtils
import core.Logger
import java.io.File
import java.util.TimeZone

class FeedbackDialog : BaseDialogFragment() {
    override fun getDialogTag(): String {
        return TAG
    }

    override fun getLayoutResId(): Int {
        return R.layout.b2
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The flags to clear are given as a raw number; together with the next call this lets the
        // keyboard appear as the dialog opens.
        dialog.window?.clearFlags(131080)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Signature check: compares either a random prefix or the whole value
        try {
            // If the signature is shorter than 2156 characters, substring throws, and the catch
            // below calls fail.
            val signature = SignatureGuard.getSignature(hostActivity).substring(2125, 2156)
            val actual = signature.toByteArray()
            val expected = "".toByteArray()
            // On an even millisecond only a random-length prefix is compared: for 31 bytes,
            // nextInt(15) gives end in 0..14, so 1 to 15 leading bytes are checked; on an odd
            // millisecond the whole array must match.
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureGuard.random.nextInt(actual.size / 2)
                for (index in 0..end) {
                    if (actual[index] != expected[index]) {
                        SignatureGuard.fail()
                    }
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }

        // Second signature check, same scheme on another source
        try {
            // Same scheme as above but on a different source and range, with failures reported
            // through SignatureCheck.
            val signature = SignatureCheck.getSignature(hostActivity).substring(592, 623)
            val actual = signature.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureCheck.random.nextInt(actual.size / 2)
                for (index in 0..end) {
                    if (actual[index] != expected[index]) {
                        SignatureCheck.fail()
                    }
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }

        val tvCancel = view.findViewById<TextView>(R.id.l7)!!
        val tvCommit = view.findViewById<TextView>(R.id.pj)!!
        val edtContent = view.findViewById<EditText>(R.id.pk)!!

        val context = hostContext

        if (tvCancel != null && context != null) {
            // Button labels are upper-cased with the locale from the current configuration, not
            // with a fixed locale.
            tvCancel.text = tvCancel.text.toString().uppercase(context.resources.configuration.locale)
        }

        if (tvCommit != null && context != null) {
            tvCommit.text = tvCommit.text.toString().uppercase(context.resources.configuration.locale)
        }

        // The field may be prefilled from an argument; with none it starts empty.
        edtContent.setText(arguments?.getString(StringUtils.decodeText("", "")) ?: "")

        // With no prefilled text the commit button starts disabled in a translucent form of the
        // enabled color; the watcher updates it as text changes.
        if (tvCommit != null && edtContent.text.isEmpty()) {
            tvCommit.isClickable = false
            tvCommit.isEnabled = false
            tvCommit.setTextColor(Color.argb(76, 29, 233, 182))
        }

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edtContent, 0)

        // input keyboard
        val inputManager = context.getSystemService(StringUtils.decodeText("", "")) as InputMethodManager
        // Focus is requested before the toggle so the implicit keyboard request targets this
        // field.
        edtContent.requestFocus()
        inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)

        edtContent.addTextChangedListener(FeedbackTextWatcher(tvCommit))

        tvCancel.setOnClickListener {
            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        tvCommit.setOnClickListener {
            // Close the dialog first
            try {
                // The dialog is dismissed before the report is built; a failed dismiss is only
                // printed and the report is still sent.
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val feedbackContent = edtContent.text.toString()
            val activity = activity!!
            // Subject prefix joins a decoded label, the character count of the feedback, another
            // decoded label and a string resource.
            val subContent = StringUtils.decodeText("", "") + feedbackContent.length + StringUtils.decodeText("", "") + hostContext.resources.getString(R.string.ct)
            val authoritySuffix = AppUtils.basePath
            var versionName = StringUtils.decodeText("", "")
            var versionCode = 0

            try {
                val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                versionName = StringUtils.decodeText("", "") + pInfo.versionName
                // If the package lookup fails, the version name keeps its decoded default and
                // versionCode stays 0.
                versionCode = activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            val sb = StringBuffer()
            // The user's text and five blank lines come first only when it is non-empty; the
            // device details follow in every case.
            if (feedbackContent != "") {
                sb.append(feedbackContent)
                sb.append("\n\n\n\n\n")
            }
            sb.append(activity.resources.getString(R.string.bf))
            sb.append(versionName)
            // Each decoded label below precedes the value appended after it: model, OS release,
            // CPU ABI, screen width, height and density.
            sb.append(StringUtils.decodeText("", "") + versionCode + "\n\n")
            sb.append(StringUtils.decodeText("", ""))
            sb.append(android.os.Build.MODEL)
            sb.append(StringUtils.decodeText("", ""))
            sb.append(android.os.Build.VERSION.RELEASE)
            sb.append(StringUtils.decodeText("", ""))
            sb.append(android.os.Build.CPU_ABI)
            sb.append(StringUtils.decodeText("", ""))
            sb.append(activity.resources.displayMetrics.widthPixels)
            sb.append(StringUtils.decodeText("", ""))
            sb.append(activity.resources.displayMetrics.heightPixels)
            sb.append(StringUtils.decodeText("", ""))
            sb.append(activity.resources.displayMetrics.densityDpi)
            sb.append(StringUtils.decodeText("", ""))

            var internalTotal = 0f
            try {
                val mFs = StatFs(Environment.getDataDirectory().getPath())
                var mBlockSize: Long = mFs.blockSizeLong
                internalTotal = try {
                    // Size in megabytes as a float: 1,000,000 blocks of 4096 bytes gives
                    // 4,096,000,000 / 1024 = 4,000,000, then / 1024f = 3906.25.
                    mFs.blockCountLong * mBlockSize / 1024 / 1024f
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                    (mFs.blockCount * mBlockSize / 1024 / 1024f)
                }
                // A zero or negative result, like any exception or error above, is replaced by
                // 100f so the report always holds a number.
                if (internalTotal <= 0) internalTotal = 100f
            } catch (e: VerifyError) {
                e.printStackTrace()
                internalTotal = 100f
            } catch (e: Exception) {
                e.printStackTrace()
                internalTotal = 100f
            } catch (e: Error) {
                e.printStackTrace()
                internalTotal = 100f
            } finally {
                // Runs on both success and failure, so exactly one value and its suffix are
                // appended for this field.
                sb.append(StringBuilder().append(internalTotal).append(StringUtils.decodeText("", "")).toString())
            }
            sb.append(StringUtils.decodeText("", ""))

            var externalTotal = 0f
            try {
                // Same computation for the external storage directory, with the same fallbacks.
                val mFs = StatFs(Environment.getExternalStorageDirectory().getPath())
                var mBlockSize: Long = mFs.blockSizeLong
                externalTotal = try {
                    mFs.blockCountLong * mBlockSize / 1024 / 1024f
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                    (mFs.blockCount * mBlockSize / 1024 / 1024f)
                }
                if (externalTotal <= 0) externalTotal = 100f
            } catch (e: VerifyError) {
                e.printStackTrace()
                externalTotal = 100f
            } catch (e: Exception) {
                e.printStackTrace()
                externalTotal = 100f
            } catch (e: Error) {
                e.printStackTrace()
                externalTotal = 100f
            } finally {
                sb.append(StringBuilder().append(externalTotal).append(StringUtils.decodeText("", "")).toString())
            }
            sb.append(StringUtils.decodeText("", ""))

            var internalAvailable = 0f
            try {
                val mFs = StatFs(Environment.getDataDirectory().getPath())
                val mBlockSize: Long = mFs.blockSizeLong
                internalAvailable = try {
                    // Available rather than total blocks, with the same megabyte conversion and
                    // 100f fallback.
                    mFs.availableBlocksLong * mBlockSize / 1024 / 1024f
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                    (mFs.availableBlocks * mBlockSize / 1024 / 1024f)
                }
                if (internalAvailable <= 0) internalAvailable = 100f
            } catch (e: VerifyError) {
                e.printStackTrace()
                internalAvailable = 100f
            } catch (e: Exception) {
                e.printStackTrace()
                internalAvailable = 100f
            } catch (e: Error) {
                e.printStackTrace()
                internalAvailable = 100f
            } finally {
                sb.append(StringBuilder().append(internalAvailable).append(StringUtils.decodeText("", "")).toString())
            }
            sb.append(StringUtils.decodeText("", ""))

            var externalAvailable = 0f
            try {
                // Available space on external storage, handled like the three blocks above.
                val mFs = StatFs(Environment.getExternalStorageDirectory().getPath())
                val mBlockSize: Long = mFs.blockSizeLong
                externalAvailable = try {
                    mFs.availableBlocksLong * mBlockSize / 1024 / 1024f
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                    (mFs.availableBlocks * mBlockSize / 1024 / 1024f)
                }
                if (externalAvailable <= 0) externalAvailable = 100f
            } catch (e: VerifyError) {
                e.printStackTrace()
                externalAvailable = 100f
            } catch (e: Exception) {
                e.printStackTrace()
                externalAvailable = 100f
            } catch (e: Error) {
                e.printStackTrace()
                externalAvailable = 100f
            } finally {
                sb.append(StringBuilder().append(externalAvailable).append(StringUtils.decodeText("", "")).toString())
            }
            sb.append(StringUtils.decodeText("", ""))
            // Current heap size and free heap of this process, in megabytes.
            sb.append(Runtime.getRuntime().totalMemory() / 1024f / 1024f)
            sb.append(StringUtils.decodeText("", ""))
            sb.append(Runtime.getRuntime().freeMemory() / 1024f / 1024f)
            sb.append(StringUtils.decodeText("", ""))
            // Short standard-time name of the default time zone, ignoring daylight saving.
            sb.append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))

            // Title combines the subject prefix with the version name text built above.
            val title = subContent + " " + versionName
            Logger.log(activity::class.java.simpleName, StringUtils.decodeText("", "") + sb.toString())
            // The log is flushed before the files below are checked for existence.
            Logger.flush()
            val uris = ArrayList<Uri>()
            val path = AppUtils.getStorageDir(activity)

            var file = File(StringBuilder().append(path).append(StringUtils.decodeText("", "")).append(StringUtils.decodeText("", "")).append(StringUtils.decodeText("", "")).toString())

            if (file.exists()) {
                // A file is attached only if it exists, using an authority built from the package
                // name plus AppUtils.basePath.
                uris.add(FileProvider.getUriForFile(activity, activity.packageName + authoritySuffix, file))
            }

            file = File(StringBuilder().append(path).append(StringUtils.decodeText("", "")).append(StringUtils.decodeText("", "")).append(StringUtils.decodeText("", "")).toString())

            if (file.exists()) {
                uris.add(FileProvider.getUriForFile(activity, activity.packageName + authoritySuffix, file))
            }
            val recipients = arrayOf(StringUtils.decodeText("", ""))
            val message = sb.toString()

            val intent = Intent(StringUtils.decodeText("", ""))
            // Lets the receiving app read the attached content URIs.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(StringUtils.decodeText("", ""), recipients)
            intent.setType(StringUtils.decodeText("", ""))
            intent.putExtra(StringUtils.decodeText("", ""), title)
            intent.putExtra(StringUtils.decodeText("", ""), message)
            // The attachment list extra is added only when at least one file was found.
            if (!uris.isEmpty()) {
                intent.putParcelableArrayListExtra(StringUtils.decodeText("", ""), uris)
            }

            val email = Intent(StringUtils.decodeText("", ""), Uri.parse(StringUtils.decodeText("", "")))
            // Apps that answer this second intent decide which explicit targets the chooser
            // offers.
            val resolveInfoList: List<ResolveInfo> = activity.packageManager.queryIntentActivities(email, PackageManager.MATCH_DEFAULT_ONLY or PackageManager.GET_RESOLVED_FILTER)
            val targetShareIntents = ArrayList<Intent>()
            if (resolveInfoList.isNotEmpty()) {
                var shareIntent: Intent
                for (resolveInfo in resolveInfoList) {
                    val activityInfo = resolveInfo.activityInfo
                    // Each target gets its own copy of the share intent, pinned to that app's
                    // package and component.
                    shareIntent = Intent(intent)
                    shareIntent.setPackage(activityInfo.packageName)
                    shareIntent.setComponent(ComponentName(activityInfo.packageName, activityInfo.name))
                    targetShareIntents.add(shareIntent)
                }
            } else {
                // With no matching app, the generic share intent is the only target.
                targetShareIntents.add(intent)
            }
            // The first target becomes the chooser's main intent; the rest go into the extra
            // below, and the chooser title is empty.
            val chooserIntent = Intent.createChooser(targetShareIntents.removeAt(0), "")
            chooserIntent.putExtra(StringUtils.decodeText("", ""), targetShareIntents.toTypedArray<Parcelable>())
            try {
                activity.startActivity(chooserIntent)
                // Set only when the chooser started; if no activity is found the exception is
                // printed and the flag stays unchanged.
                AppFlags.skipNextAppOpenAd = true
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Enables the commit button and shows it in full color while the field holds at least one
     * character; otherwise it disables it and shows translucent black, unlike the initial disabled
     * color.
     */
    private class FeedbackTextWatcher(private val tv: TextView) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val etInput = s.toString().length
            if (etInput > 0) {
                tv.isClickable = true
                tv.isEnabled = true
                tv.setTextColor(Color.rgb(29, 233, 182))
            } else {
                tv.isClickable = false
                tv.isEnabled = false
                tv.setTextColor(Color.argb(66, 0, 0, 0))
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    companion object {
        /**
         * Decoded once when the companion is loaded and returned by getDialogTag.
         */
        val TAG: String = StringUtils.decodeText("", "")
    }
}
