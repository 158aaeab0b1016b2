/*
 * Builds and shows modal dialogs for an activity. They cover searchable list pickers that write a
 * chosen row through an adapter into an EditText, permission prompts, and exit and delete
 * confirmations. A companion object adds stateless AlertDialog helpers whose buttons call back
 * into specific activities. The instance methods share one current Dialog in mDialog and its
 * inflated layout in mView, and the picker, exit and delete builders run checkOpenDialog before
 * replacing them. Each method that takes an activity also rebinds mActivity to it, so
 * permissionDenied, promptSettings and goToSettings, which take none, use the most recently passed
 * activity. Instance dialogs are built the same way: no title, not cancelable, a transparent
 * window, a layout inflated into mView, listeners wired, content set, then shown.
 */
package com.raldebex.apptivevideos.ui.base.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.data.interfaces.InternetRetryListener
import com.raldebex.apptivevideos.ui.base.helper.DataBaseHelper
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.adapter.SearchableListAdapter
import com.raldebex.apptivevideos.ui.main.adapter.SearchableSchoolListAdapter
import com.raldebex.apptivevideos.ui.main.view.LoginActivity
import com.raldebex.apptivevideos.ui.main.view.SavedVideosActivity
import com.raldebex.apptivevideos.ui.main.view.SubjectActivity
import com.raldebex.apptivevideos.ui.main.view.TopicRvActivity
import com.raldebex.apptivevideos.ui.main.view.player.ExoMediaPlayer
import com.raldebex.apptivevideos.utils.CommonUtils

import java.util.ArrayList

/**
 * mActivity starts as the constructor's activity and is overwritten by every method that takes an
 * activity parameter; windows, resources, themes and startActivity calls all go through whichever
 * activity is current at that moment.
 */
class ShowDialog(private var mActivity: Activity) {
    /**
     * The dialog this instance currently holds, or null once a close path has released it; the
     * list close controls and the permission buttons null it after dismissing, while the exit and
     * delete No buttons only dismiss it.
     */
    private var mDialog: Dialog? = null
    private val pHelper: PreferenceHelper = PreferenceHelper(mActivity)
    /**
     * Root of the layout inflated for the current dialog; buttons and fields are looked up in it
     * directly with findViewById, so it must be inflated before listeners are wired and before
     * setContentView.
     */
    private var mView: View? = null
    /**
     * Rows for the school picker; each database query returns a new list that replaces this field,
     * so the adapter receives it through setItems rather than seeing an in-place refill.
     */
    var schoolData = ArrayList<String>()

    private val mCommonUtils: CommonUtils = CommonUtils()

    /**
     * Dismisses the held dialog only if it is still showing, and only then drops the reference; a
     * dialog that is held but hidden stays in mDialog until the caller assigns a new one over it.
     * mView is cleared in every case so the next builder starts from a freshly inflated layout.
     */
    private fun checkOpenDialog() {
        if (mDialog != null) {
            if (mDialog!!.isShowing) {
                mDialog!!.dismiss()
                mDialog = null
            }
        }

        if (mView != null) {
            mView = null
        }
    }

    /**
     * Shows a searchable picker over mList; what happens when a row is chosen is handled by
     * SearchableListAdapter, which receives the target editText and this dialog. editText must be
     * non-null whenever mList has items, because it is unwrapped with !! before the adapter is
     * built; with an empty list it is never read.
     */
    fun mFillSimpleSpinner(activity: Activity, editText: EditText?, mList: ArrayList<String>, title: String) {
        // Closes a picker still showing from this instance before mDialog is reassigned, so the
        // old one is dismissed rather than left on screen without a reference.
        checkOpenDialog()
        // Rebinds the helper to the calling activity so this dialog's window, resources and theme
        // come from it.
        mActivity = activity
        mDialog = Dialog(mActivity, R.style.AlertDialogTheme)
        // Window features have to be requested before content is set, which is why this precedes
        // setContentView further down.
        mDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Neither outside touches nor the back key close the picker; the close control wired below
        // is the only dismiss path set up in this method.
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.setCancelable(false)
        val window = mDialog?.window
        if (window != null) {
            // A transparent window background removes the theme's default window fill so only the
            // inflated layout's own background shows.
            window.setBackgroundDrawable(
                ColorDrawable(
                    ResourcesCompat.getColor(
                        mActivity.resources,
                        R.color.transparent,
                        mActivity.theme
                    )
                )
            )
        }

        mView = View.inflate(mActivity, R.layout.dialog_simple_list, null)
        val search = mView!!.findViewById<AutoCompleteTextView>(R.id.search)
        // Hint and title are plain concatenations of a string resource and title with no separator
        // added, so any spacing between them must already be in the resource text.
        search.hint = activity.getString(R.string.search) + title
        val dataList = mView!!.findViewById<RecyclerView>(R.id.data_list)
        val drawable: Drawable = ResourcesCompat.getDrawable(
            activity.resources,
            R.drawable.magnify,
            activity.theme
        )!!
        // Relative compound drawables place the magnifier at the end side of the field, which is
        // the right in left-to-right layouts and the left in right-to-left ones.
        search.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        // A RecyclerView lays out no rows until it has a layout manager, so this must be set
        // before the adapter is expected to show anything.
        dataList.layoutManager = LinearLayoutManager(mActivity)
        val txtTitle = mView!!.findViewById<TextView>(R.id.txtTitle)
        val txtNoRecord = mView!!.findViewById<TextView>(R.id.txtNoRecord)
        txtTitle.text = mActivity.getString(R.string.select) + title
        // Chooses between the list and the empty-state text; with no items the search field gets
        // no text watcher, so typing into it changes nothing.
        if (mList.isNotEmpty()) {
            dataList.visibility = View.VISIBLE
            txtNoRecord.visibility = View.GONE
            // The adapter is given the dialog reference held at this moment; if a later call
            // replaces mDialog, this adapter still keeps the earlier dialog.
            val adapter = SearchableListAdapter(mActivity, editText!!, mList, mDialog)
            dataList.adapter = adapter
            adapter.notifyDataSetChanged()
            search.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence, start: Int, count: Int,
                    after: Int
                ) {
                }

                // Each keystroke re-runs the adapter's Filter on the whole text so far, for
                // example typing "ab" filters on "a" and then on "ab"; how rows match is decided
                // inside the adapter's Filter.
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    adapter.filter.filter(charSequence.toString())
                }

                override fun afterTextChanged(editable: Editable) {}
            })
        } else {
            dataList.visibility = View.GONE
            txtNoRecord.visibility = View.VISIBLE
        }

        // Content is set only after every view has been found and configured, so the dialog opens
        // with the finished layout.
        mDialog?.setContentView(mView!!)

        // The click lambda reads the mDialog field when the click happens rather than capturing it
        // now, so it dismisses and releases whatever dialog this instance holds at that time, and
        // only if it is showing.
        mView!!.findViewById<View>(R.id.textClose).setOnClickListener {
            if (mDialog != null) {
                if (mDialog!!.isShowing) {
                    mDialog!!.dismiss()
                    mDialog = null
                }
            }
        }

        mDialog?.show()
    }

    /**
     * Same picker as mFillSimpleSpinner, but its rows come from the database: an empty query loads
     * the initial rows, and every edit to the search text runs a new query instead of filtering an
     * in-memory list.
     */
    fun mFillSimpleSpinnerSchool(activity: Activity, editText: EditText?, title: String, dbHelper: DataBaseHelper) {
        checkOpenDialog()
        mActivity = activity
        mDialog = Dialog(mActivity, R.style.AlertDialogTheme)
        mDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.setCancelable(false)
        val window = mDialog?.window
        if (window != null) {
            window.setBackgroundDrawable(
                ColorDrawable(
                    ResourcesCompat.getColor(
                        mActivity.resources,
                        R.color.transparent,
                        mActivity.theme
                    )
                )
            )
        }

        // Reuses the same list layout as the simple picker, so both pickers share the search
        // field, list, title, empty-state text and close control ids.
        mView = View.inflate(mActivity, R.layout.dialog_simple_list, null)
        val search = mView!!.findViewById<AutoCompleteTextView>(R.id.search)
        search.hint = activity.getString(R.string.search) + title
        val dataList = mView!!.findViewById<RecyclerView>(R.id.data_list)
        search.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ResourcesCompat.getDrawable(
                mActivity.resources,
                R.drawable.magnify,
                mActivity.theme
            ),
            null
        )
        dataList.layoutManager = LinearLayoutManager(mActivity)
        val txtTitle = mView!!.findViewById<TextView>(R.id.txtTitle)
        val txtNoRecord = mView!!.findViewById<TextView>(R.id.txtNoRecord)
        txtTitle.text = activity.getString(R.string.select) + title

        // The first rows come from getSchoolListTop5 with an empty string; if that returns
        // nothing, the empty-state text is shown and no watcher is added, so searching is not
        // possible from an empty first result.
        schoolData.clear()
        schoolData = dbHelper.getSchoolListTop5("")
        if (schoolData.isNotEmpty()) {
            dataList.visibility = View.VISIBLE
            txtNoRecord.visibility = View.GONE
            // editText is unwrapped with !! here, so callers must pass a non-null field whenever
            // the first query returns rows.
            val schoolAdapter = SearchableSchoolListAdapter(mActivity, editText!!, schoolData, mDialog)
            dataList.adapter = schoolAdapter
            schoolAdapter.notifyDataSetChanged()
            search.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence, start: Int, count: Int,
                    after: Int
                ) {
                }

                // Every change runs a new query with the full current text, for example typing
                // "st" queries "s" and then "st"; the result is passed to the adapter with
                // setItems, and notifyDataSetChanged then redraws all rows. The query runs on the
                // UI thread that delivers the text events.
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    schoolData.clear()
                    // Reassigning the field keeps schoolData pointing at the same list that the
                    // adapter was just given.
                    schoolData = dbHelper.getSchoolListTop5(charSequence.toString())
                    schoolAdapter.setItems(schoolData)
                    schoolAdapter.notifyDataSetChanged()
                }

                override fun afterTextChanged(editable: Editable) {}
            })
        } else {
            dataList.visibility = View.GONE
            txtNoRecord.visibility = View.VISIBLE
        }

        mDialog?.setContentView(mView!!)

        mView!!.findViewById<View>(R.id.textClose).setOnClickListener {
            if (mDialog != null) {
                if (mDialog!!.isShowing) {
                    mDialog!!.dismiss()
                    mDialog = null
                }
            }
        }

        mDialog?.show()
    }

    /**
     * Shows one of two permission dialogs: a retry-or-quit dialog when should is true, otherwise
     * the go-to-settings prompt. Unlike the pickers it keeps the current mActivity and does not
     * run checkOpenDialog first.
     */
    fun permissionDenied(should: Boolean) {
        if (should) {
            // Any exception while building or showing is printed and swallowed, so the caller gets
            // no signal when no dialog appears.
            try {
                // Built with the activity's default dialog theme, unlike the pickers, which pass
                // AlertDialogTheme.
                mDialog = Dialog(mActivity)
                mDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                mDialog!!.setCanceledOnTouchOutside(false)
                mDialog!!.setCancelable(false)
                val window = mDialog!!.window
                if (window != null) {
                    window.setBackgroundDrawable(
                        ColorDrawable(
                            ResourcesCompat.getColor(
                                mActivity.resources,
                                R.color.transparent,
                                mActivity.theme
                            )
                        )
                    )
                }
                mView = View.inflate(mActivity, R.layout.dialog_permission_denied, null)

                mDialog!!.setContentView(mView!!)

                // OK restarts the current screen by starting a new instance from the activity's
                // own launch intent and then finishing this one, so the activity's startup runs
                // again in the fresh instance.
                mView!!.findViewById<View>(R.id.btnDialogOK).setOnClickListener {
                    if (mDialog != null) {
                        if (mDialog!!.isShowing) {
                            mDialog!!.dismiss()
                            mDialog = null
                            // OK button click action
                            mActivity.startActivity(mActivity.intent)
                            // finish comes after startActivity so the new instance is launched
                            // while this one is still alive.
                            mActivity.finish()
                        }
                    }
                }

                // Quit finishes only the current activity; other activities in the task are left
                // as they are.
                mView!!.findViewById<View>(R.id.btnDialogQuit).setOnClickListener {
                    if (mDialog != null) {
                        if (mDialog!!.isShowing) {
                            mDialog!!.dismiss()
                            mDialog = null
                            // Quit button click action
                            mActivity.finish()
                        }
                    }
                }

                mDialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            promptSettings()
        }
    }

    /**
     * show dialog with go to settings option
     */
    private fun promptSettings() {
        // Built the same way as the permission dialog. Both buttons dismiss and release mDialog
        // before acting; Cancel then finishes the activity, and the settings button leaves it
        // running.
        try {
            mDialog = Dialog(mActivity)
            mDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDialog!!.setCanceledOnTouchOutside(false)
            mDialog!!.setCancelable(false)
            val window = mDialog!!.window
            if (window != null) {
                window.setBackgroundDrawable(
                    ColorDrawable(
                        ResourcesCompat.getColor(
                            mActivity.resources,
                            R.color.transparent,
                            mActivity.theme
                        )
                    )
                )
            }
            mView = View.inflate(mActivity, R.layout.dialog_go_permission_setting, null)

            mDialog!!.setContentView(mView!!)

            // The dialog is dismissed and released before goToSettings runs, so it is already gone
            // when the settings screen opens.
            mView!!.findViewById<View>(R.id.btnDialogGoSetting).setOnClickListener {
                if (mDialog != null) {
                    if (mDialog!!.isShowing) {
                        mDialog!!.dismiss()
                        mDialog = null
                        // go to settings click action
                        goToSettings()
                    }
                }
            }

            mView!!.findViewById<View>(R.id.btnDialogCancel).setOnClickListener {
                if (mDialog != null) {
                    if (mDialog!!.isShowing) {
                        mDialog!!.dismiss()
                        mDialog = null
                        // cancel button click action
                        mActivity.finish()
                    }
                }
            }

            mDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Go to settings to change permissions
     */
    private fun goToSettings() {
        // Opens the system app-details settings screen for this app: the data URI has the form
        // package:<packageName>, for example package:com.raldebex.apptivevideos, which tells the
        // settings app which app to show.
        try {
            val myAppSettings: Intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + mActivity.packageName)
            )
            myAppSettings.addCategory(Intent.CATEGORY_DEFAULT)
            // flags is assigned rather than combined, so FLAG_ACTIVITY_NEW_TASK replaces any
            // earlier flags and the settings screen starts as a new task instead of on top of this
            // activity's task.
            myAppSettings.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // If no activity can handle the intent, the exception is caught by the surrounding try
            // and only printed.
            mActivity.startActivity(myAppSettings)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the exit dialog with No, Yes, rate and share actions. Yes, rate and share each first
     * finish the shared ExoMediaPlayer instance when one exists and then dismiss the dialog; of
     * the four, only Yes finishes this activity.
     */
    fun mExitApp(activity: Activity) {
        checkOpenDialog()
        this.mActivity = activity

        mDialog = Dialog(mActivity)
        mDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog!!.setCanceledOnTouchOutside(false)
        mDialog!!.setCancelable(false)
        val window = mDialog!!.window
        if (window != null) {
            window.setBackgroundDrawable(
                ColorDrawable(
                    ResourcesCompat.getColor(
                        mActivity.resources,
                        R.color.transparent,
                        mActivity.theme
                    )
                )
            )
        }

        mView = View.inflate(mActivity, R.layout.custom_exit_dialog, null)

        // No only dismisses; mDialog keeps pointing at the dismissed dialog until checkOpenDialog
        // or a new assignment replaces it.
        mView!!.findViewById<View>(R.id.mImageViewNo).setOnClickListener { mDialog!!.dismiss() }
        mView!!.findViewById<View>(R.id.mImageViewYes).setOnClickListener {
            // exoMediaPlayer is read from ExoMediaPlayer; when it is null, this step is skipped
            // and exiting continues.
            if (ExoMediaPlayer.exoMediaPlayer != null) {
                ExoMediaPlayer.exoMediaPlayer?.finish()
            }
            mDialog!!.dismiss()
            mActivity.finish()
        }

        mView!!.findViewById<View>(R.id.mImageViewRateUs).setOnClickListener {
            if (ExoMediaPlayer.exoMediaPlayer != null) {
                ExoMediaPlayer.exoMediaPlayer?.finish()
            }
            mDialog!!.dismiss()
            val appPackageName = mActivity.packageName
            try {
                // Tries the store app's market: URI first; if no installed app handles it, the
                // ActivityNotFoundException branch opens the store's web page for the same package
                // id instead.
                mActivity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "market://details?id=$appPackageName"
                        )
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                mActivity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=$appPackageName"
                        )
                    )
                )
            }
        }

        // Sends a plain-text ACTION_SEND with the app name as subject and the share_app_link
        // string as body. It is wrapped in a chooser so the user picks the target app, and any
        // failure is printed and swallowed.
        mView!!.findViewById<View>(R.id.mImageViewShare).setOnClickListener {
            if (ExoMediaPlayer.exoMediaPlayer != null) {
                ExoMediaPlayer.exoMediaPlayer?.finish()
            }
            mDialog!!.dismiss()
            try {
                val shareMessage = mActivity.resources.getString(R.string.share_app_link)
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    mActivity.resources.getString(R.string.app_name)
                )
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                mActivity.startActivity(
                    Intent.createChooser(
                        shareIntent, mActivity.resources.getString(R.string.share_app)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Content is set after the listeners are wired; this order works because the lookups above
        // search mView directly rather than the dialog.
        mDialog!!.setContentView(mView!!)
        mDialog!!.show()
    }

    /**
     * Confirmation dialog whose Yes calls deAuthorize on the activity passed in. It casts to
     * SubjectActivity, so callers must pass a SubjectActivity or tapping Yes throws
     * ClassCastException.
     */
    fun mDeleteData(activity: Activity) {
        checkOpenDialog()
        mActivity = activity
        mDialog = Dialog(mActivity)
        mDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog!!.setCanceledOnTouchOutside(false)
        mDialog!!.setCancelable(false)
        val window = mDialog!!.window
        if (window != null) {
            window.setBackgroundDrawable(
                ColorDrawable(
                    ResourcesCompat.getColor(
                        mActivity.resources,
                        R.color.transparent,
                        mActivity.theme
                    )
                )
            )
        }

        mView = View.inflate(mActivity, R.layout.custom_delete_dialog, null)

        mView!!.findViewById<View>(R.id.mImageViewNo).setOnClickListener { mDialog!!.dismiss() }
        mView!!.findViewById<View>(R.id.mImageViewYes).setOnClickListener {
            (activity as SubjectActivity).deAuthorize()
            // deAuthorize runs before the dismiss, so the dialog is still on screen while it
            // executes.
            mDialog!!.dismiss()
        }

        mDialog!!.setContentView(mView!!)
        mDialog!!.show()
    }

    /**
     * Stateless helpers: each call builds its own AlertDialog from a Builder and never reads or
     * writes mDialog or mView, so no ShowDialog instance is needed.
     */
    companion object {
        /**
         * Non-cancelable alert titled with the app name, showing message and one OK button that
         * dismisses it. It accepts any Context, but an AlertDialog needs a window to attach to, so
         * callers pass an Activity.
         */
        fun showInternetAlert(mActivity: Context, message: String?) {
            val alertDialog = AlertDialog.Builder(
                mActivity, R.style.AlertDialogTheme
            )
            alertDialog.setTitle(mActivity.resources.getString(R.string.app_name))
            alertDialog.setMessage(message)
            alertDialog.setCancelable(false)
            alertDialog.setIcon(R.drawable.alert_outline)
            alertDialog.setPositiveButton(mActivity.resources.getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                alertDialog.show().cancel()
            }
            alertDialog.show().show()
        }

        /**
         * Same as showInternetAlert, except the single button uses the re_try label and calls
         * retryListener.onRetry before dismissing; with a null listener the button only closes the
         * alert.
         */
        fun showInternetAlertWithRetry(
            mActivity: Context,
            message: String?,
            retryListener: InternetRetryListener?
        ) {
            val alertDialog = AlertDialog.Builder(
                mActivity, R.style.AlertDialogTheme
            )
            alertDialog.setTitle(mActivity.resources.getString(R.string.app_name))
            alertDialog.setMessage(message)
            alertDialog.setCancelable(false)
            alertDialog.setIcon(R.drawable.alert_outline)
            alertDialog.setPositiveButton(mActivity.resources.getString(R.string.re_try)) { dialog, _ ->
                retryListener?.onRetry()
                dialog.dismiss()
                alertDialog.show().cancel()
            }
            alertDialog.show().show()
        }

        /**
         * Alert with one OK button that also finishes mActivity when condition is true and
         * otherwise only closes. After showing, the message is centred and the positive button
         * gets a teal_700 background, white text and a 20-pixel left margin.
         */
        fun showAlert(mActivity: Activity, message: String?, condition: Boolean) {
            try {
                val alertDialog = AlertDialog.Builder(
                    mActivity, R.style.AlertDialogTheme
                )
                alertDialog.setTitle(mActivity.resources.getString(R.string.app_name))
                alertDialog.setMessage(message)
                alertDialog.setCancelable(false)
                alertDialog.setIcon(R.drawable.alert_outline)
                alertDialog.setPositiveButton(mActivity.resources.getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    if (condition) {
                        alertDialog.show().cancel()
                        mActivity.finish()
                    } else {
                        alertDialog.show().cancel()
                    }
                }
                // Builder.show creates, shows and returns the dialog; the message view and buttons
                // exist only after that, which is why all styling happens afterwards.
                val alert = alertDialog.show()
                // If the message view cannot be found, using it throws, and the outer catch prints
                // the error, leaving the alert shown but unstyled.
                val messageText = alert.findViewById<TextView>(android.R.id.message)
                messageText.gravity = Gravity.CENTER
                alert.show()
                val positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton.setBackgroundColor(ResourcesCompat.getColor(mActivity.resources, R.color.teal_700, mActivity.theme))
                positiveButton.setTextColor(ResourcesCompat.getColor(mActivity.resources, R.color.white, mActivity.theme))
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // setMargins takes raw pixels, not dp, so this gap is 20 physical pixels on every
                // screen density; the new params replace the button's existing layout params.
                params.setMargins(20, 0, 0, 0)
                positiveButton.setLayoutParams(params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Yes/No alert for LoginActivity: Yes dismisses and then calls callLoginRequest, and No
         * only closes. Here the negative button is the one given the teal background, white text
         * and 20-pixel left margin.
         */
        fun showDeviceAlert(mActivity: LoginActivity, message: String?) {
            try {
                val alertDialog = AlertDialog.Builder(mActivity, R.style.AlertDialogTheme)
                alertDialog.setTitle(mActivity.resources.getString(R.string.app_name))
                alertDialog.setMessage(message)
                alertDialog.setCancelable(false)
                alertDialog.setIcon(R.drawable.alert_outline)
                alertDialog.setPositiveButton(mActivity.resources.getString(R.string.yes)) { dialog, _ ->
                    dialog.dismiss()
                    mActivity.callLoginRequest()
                    alertDialog.show().cancel()
                }
                alertDialog.setNegativeButton(mActivity.resources.getString(R.string.no)) { dialog, _ ->
                    dialog.dismiss()
                    alertDialog.show().cancel()
                }
                val alert = alertDialog.show()
                val messageText = alert.findViewById<TextView>(android.R.id.message)
                messageText.gravity = Gravity.CENTER
                alert.show()
                val negativeBtn = alert.getButton(AlertDialog.BUTTON_NEGATIVE)
                negativeBtn.setBackgroundColor(ResourcesCompat.getColor(mActivity.resources, R.color.teal_700, mActivity.theme))
                negativeBtn.setTextColor(ResourcesCompat.getColor(mActivity.resources, R.color.white, mActivity.theme))
                val paramsNegativeBtn = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                paramsNegativeBtn.setMargins(20, 0, 0, 0)
                negativeBtn.setLayoutParams(paramsNegativeBtn)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * OK wipes all local state and returns to login. Preferences are cleared, each video id
         * from the database goes to CommonUtils.deleteVideo, and deleteAllData then empties the
         * database. Finally LoginActivity is started and this task's affinity stack is finished.
         */
        fun alertUnAuthorizeUser(
            mActivity: Activity,
            message: String?,
            pHelper: PreferenceHelper,
            dbHelper: DataBaseHelper
        ) {
            try {
                val builder = AlertDialog.Builder(mActivity, R.style.AlertDialogTheme)
                builder.setTitle(mActivity.resources.getString(R.string.app_name))
                builder.setMessage(message)
                builder.setCancelable(false)
                builder.setIcon(R.drawable.alert_outline)
                builder.setPositiveButton(mActivity.resources.getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    pHelper.clear()
                    // The ids are read before deleteAllData runs, because that call empties the
                    // same database the ids come from.
                    val videoIds = dbHelper.getVideoIds()
                    for (id in videoIds) {
                        CommonUtils.deleteVideo(id, dbHelper)
                    }
                    dbHelper.deleteAllData()
                    val myIntent = Intent(mActivity, LoginActivity::class.java)
                    mActivity.startActivity(myIntent)
                    // finishAffinity runs after the login screen is started, so closing this
                    // activity and the ones below it with the same affinity leaves LoginActivity
                    // as the remaining screen.
                    mActivity.finishAffinity()
                    builder.show().cancel()
                }
                val alert = builder.show()
                val messageText = alert.findViewById<TextView>(android.R.id.message)
                messageText.gravity = Gravity.CENTER
                alert.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Shows a fixed title and message; both buttons cast mActivity to TopicRvActivity, so
         * callers must pass one. Continue opens the plans screen, while Skip calls childClick with
         * the productId and childPosition the caller passed, letting the original selection go
         * ahead without a plan.
         */
        fun alertRecommendPlan(mActivity: Activity, productId: String, childPosition: Int) {
            try {
                val builder = AlertDialog.Builder(mActivity, R.style.AlertDialogTheme)
                builder.setTitle("Recommended Plan")
                builder.setMessage("Choose combo pack to subscribe all subjects.")
                builder.setCancelable(false)
                builder.setIcon(R.drawable.alert_outline)
                builder.setPositiveButton(mActivity.resources.getString(R.string.continue_)) { dialog, _ ->
                    dialog.dismiss()
                    (mActivity as TopicRvActivity).openPlansScreen()
                    builder.show().cancel()
                }
                builder.setNegativeButton(mActivity.resources.getString(R.string.skip)) { dialog, _ ->
                    dialog.dismiss()
                    (mActivity as TopicRvActivity).childClick(productId, childPosition)
                    builder.show().cancel()
                }
                val alert = builder.show()
                val messageText = alert.findViewById<TextView>(android.R.id.message)
                messageText.gravity = Gravity.CENTER
                alert.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Two-button alert whose labels and actions depend on the activity type. On
         * TopicRvActivity the buttons read ok and cancel and call downloadVideo or clickedOnVideo
         * with isFree. On SavedVideosActivity they read delete and continue_ and call deleteVideo
         * or playVideo. Any other activity gets empty labels, and both buttons only close the
         * alert.
         */
        fun alertFoundUpdatedVideo(mActivity: Activity, position: Int, msg: String, isFree: Boolean = false) {
            try {
                val builder = AlertDialog.Builder(mActivity, R.style.AlertDialogTheme)
                builder.setTitle("Apptive Videos")
                builder.setMessage(msg)
                builder.setCancelable(false)
                builder.setIcon(R.drawable.alert_outline)
                val button1 = if (mActivity is TopicRvActivity) {
                    mActivity.resources.getString(R.string.ok)
                } else if (mActivity is SavedVideosActivity) {
                    mActivity.resources.getString(R.string.delete)
                } else {
                    ""
                }
                val button2 = if (mActivity is TopicRvActivity) {
                    mActivity.resources.getString(R.string.cancel)
                } else if (mActivity is SavedVideosActivity) {
                    mActivity.resources.getString(R.string.continue_)
                } else {
                    ""
                }

                builder.setPositiveButton(button1) { dialog, _ ->
                    dialog.dismiss()
                    // The is checks smart-cast mActivity, so each branch reaches that activity's
                    // adapter without an explicit cast; position is passed through unchanged.
                    if (mActivity is TopicRvActivity) {
                        mActivity.adapterTopics.downloadVideo(position)
                    } else if (mActivity is SavedVideosActivity) {
                        mActivity.adapter.deleteVideo(position)
                    }
                    builder.show().cancel()
                }
                builder.setNegativeButton(button2) { dialog, _ ->
                    dialog.dismiss()
                    if (mActivity is TopicRvActivity) {
                        // isFree is used only on this path and defaults to false when the caller
                        // omits it.
                        mActivity.adapterTopics.clickedOnVideo(position, isFree)
                    } else if (mActivity is SavedVideosActivity) {
                        mActivity.adapter.playVideo(position)
                    }
                    builder.show().cancel()
                }
                val alert = builder.show()
                val messageText = alert.findViewById<TextView>(android.R.id.message)
                messageText.gravity = Gravity.CENTER
                alert.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Yes dismisses the alert and then calls deleteVideo on SavedVideosActivity with the
         * caller's id and position unchanged, while No only closes. After showing, the negative
         * button is restyled like the other Yes/No alerts.
         */
        fun deleteVideoAlert(mActivity: SavedVideosActivity, id: Int, position: Int) {
            try {
                val builder = AlertDialog.Builder(mActivity, R.style.AlertDialogTheme)
                builder.setTitle(mActivity.resources.getString(R.string.app_name))
                builder.setMessage(mActivity.resources.getString(R.string.sure_for_delete_video))
                builder.setCancelable(false)
                builder.setIcon(R.drawable.alert_outline)
                builder.setPositiveButton(mActivity.resources.getString(R.string.yes)) { dialog, _ ->
                    dialog.dismiss()
                    mActivity.deleteVideo(id, position)
                    builder.show().cancel()
                }
                builder.setNegativeButton(mActivity.resources.getString(R.string.no)) { dialog, _ ->
                    dialog.dismiss()
                    builder.show().cancel()
                }
                val alert = builder.show()
                val messageText = alert.findViewById<TextView>(android.R.id.message)
                messageText.gravity = Gravity.CENTER
                alert.show()
                val negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE)
                negativeButton.setBackgroundColor(
                    ResourcesCompat.getColor(mActivity.resources, R.color.teal_700, mActivity.theme)
                )
                negativeButton.setTextColor(
                    ResourcesCompat.getColor(mActivity.resources, R.color.white, mActivity.theme)
                )
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(20, 0, 0, 0)
                negativeButton.setLayoutParams(params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Yes calls cancelAllDownloading on TopicRvActivity after dismissing, and No only closes.
         * The message is centred and the No button gets the teal background, white text and
         * 20-pixel left margin after show.
         */
        fun alertCancelDownloading(mActivity: TopicRvActivity) {
            try {
                val builder = AlertDialog.Builder(
                    mActivity,
                    R.style.AlertDialogTheme
                )
                builder.setTitle(mActivity.resources.getString(R.string.app_name))
                builder.setMessage(
                    mActivity.resources.getString(R.string.sure_for_cancel_downloading)
                )
                builder.setCancelable(false)
                builder.setIcon(R.drawable.alert_outline)
                builder.setPositiveButton(
                    mActivity.resources.getString(R.string.yes)
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    mActivity.cancelAllDownloading()
                    builder.show().cancel()
                }
                builder.setNegativeButton(
                    mActivity.resources.getString(R.string.no)
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    builder.show().cancel()
                }
                val alert = builder.show()
                val messageText =
                    alert.findViewById<TextView>(android.R.id.message)
                messageText.gravity = Gravity.CENTER
                alert.show()
                val negativeButton = alert.getButton(
                    AlertDialog.BUTTON_NEGATIVE
                )
                negativeButton.setBackgroundColor(
                    ResourcesCompat.getColor(
                        mActivity.resources,
                        R.color.teal_700,
                        mActivity.theme
                    )
                )
                negativeButton.setTextColor(
                    ResourcesCompat.getColor(
                        mActivity.resources, R.color.white,
                        mActivity.theme
                    )
                )
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(20, 0, 0, 0)
                negativeButton.setLayoutParams(params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Yes dismisses and then calls logout on SubjectActivity, while No only closes. Message
         * centring and No-button styling are applied after show, the same as in
         * alertCancelDownloading.
         */
        fun alertLogout(mActivity: SubjectActivity) {
            try {
                val builder = AlertDialog.Builder(
                    mActivity,
                    R.style.AlertDialogTheme
                )
                builder.setTitle(mActivity.resources.getString(R.string.app_name))
                builder.setMessage(
                    mActivity.resources.getString(R.string.sure_for_logout)
                )
                builder.setCancelable(false)
                builder.setIcon(R.drawable.alert_outline)
                builder.setPositiveButton(
                    mActivity.resources.getString(R.string.yes)
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    mActivity.logout()
                    builder.show().cancel()
                }
                builder.setNegativeButton(
                    mActivity.resources.getString(R.string.no)
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    builder.show().cancel()
                }
                val alert = builder.show()
                val messageText =
                    alert.findViewById<TextView>(android.R.id.message)
                messageText.gravity = Gravity.CENTER
                alert.show()
                val negativeButton = alert.getButton(
                    AlertDialog.BUTTON_NEGATIVE
                )
                negativeButton.setBackgroundColor(
                    ResourcesCompat.getColor(
                        mActivity.resources,
                        R.color.teal_700,
                        mActivity.theme
                    )
                )
                negativeButton.setTextColor(
                    ResourcesCompat.getColor(
                        mActivity.resources, R.color.white,
                        mActivity.theme
                    )
                )
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(20, 0, 0, 0)
                negativeButton.setLayoutParams(params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
