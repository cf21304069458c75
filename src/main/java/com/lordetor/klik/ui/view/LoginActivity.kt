/*
 * Drives the phone-number login screen. onCreate wires the toolbar, country picker, phone field
 * and Next button, then watches keyboard visibility so the number is validated each time the
 * keyboard closes. Validation styles the field and picker with an error or check icon and matching
 * backgrounds, and disables or enables Next. The field's focus, editor-action and text listeners
 * are separate classes that receive this activity. Tapping Next logs an analytics event and calls
 * sendOtp, which resets the view model's state, requests an OTP for the full international number,
 * and attaches ViewStateCallback to handle the result.
 */
package com.lordetor.klik.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.appbar.MaterialToolbar
import com.hbb20.CountryCodePicker
import com.lordetor.klik.android.R
import com.lordetor.klik.data.model.SendOTPVerifyPhoneNoRequest

import app.home.LoginEditorActionListener
import app.home.LoginTextWatcher
import scheduling.jobs.ViewStateCallback
import extensions.clickWithDebounce
import listeners.FocusListener
import app.helper.MarketplaceRepository
import app.viewmodel.LoginVerificationViewModel
import app.util.Resource

import kotlin.math.roundToInt

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : AppCompatActivity() {

    companion object {
        /**
         * Callers pass the activity and any view attached to its window; the view only supplies
         * the window token.
         */
        fun hideKeyboard(activity: LoginActivity, view: View) {
            val imm: InputMethodManager =
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
    /**
     * Time of the last accepted Next tap, taken from elapsedRealtime so wall-clock changes don't
     * affect it. The starting value of 0 lets the first tap through.
     */
    private var lastClickTime: Long = 0L

    /**
     * Resolved from Koin on first use rather than when the activity is constructed.
     */
    private val analytics: MarketplaceRepository by lazy { getKoin().get<MarketplaceRepository>() }
    private val otpViewModel: LoginVerificationViewModel by viewModel()

    /**
     * These views are looked up lazily on first access, which must come after setContentView in
     * onCreate, or findViewById returns null.
     */
    private val toolbar by lazy { findViewById<MaterialToolbar>(R.id.toolbar) }
    private val toolbarTitle by lazy { findViewById<TextView>(R.id.toolbarTitle) }

    private val icBack by lazy {
        findViewById<ImageButton>(R.id.icBack)
    }

    val etPhoneNo by lazy {
        findViewById<EditText>(R.id.etPhoneNo)
    }

    val ccpCountryPicker by lazy {
        findViewById<CountryCodePicker>(R.id.ccpCountryPicker)
    }

    val btnNext by lazy {
        findViewById<Button>(R.id.btnNext)
    }

    val tvValidation by lazy {
        findViewById<TextView>(R.id.tvValidation)
    }

    val overlayLoading by lazy {
        findViewById<ConstraintLayout>(R.id.overlayLoading)
    }

    val pbLoading by lazy {
        findViewById<ProgressBar>(R.id.pbLoading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)

        //Toolbar
        toolbarTitle.typeface = ResourcesCompat.getFont(this, R.font.poppins)

        toolbarTitle.text = "Login"
        toolbarTitle.setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.default_text_color))

        setSupportActionBar(toolbar)

        // Next starts disabled and stays so until validation succeeds.
        disableButton(btnNext)

        // This optional extra presets the picker's country by its name code; without it the picker
        // keeps its own default.
        val countryCodeName = intent.getStringExtra("KEY_COUNTRY_CODE_NAME")
        if(countryCodeName != null){
            ccpCountryPicker.setCountryForNameCode(countryCodeName)
        }

        icBack.clickWithDebounce {
            onBackPressed()
            hideKeyboard(this@LoginActivity, etPhoneNo)
        }

        // On top of the debounced click, taps less than 1000 ms after the last accepted one are
        // dropped. For example, after an accepted tap at 4400 ms, a tap at 5000 ms gives 600 <
        // 1000 and does nothing. A tap at 5400 ms gives 1000 and is accepted, becoming the new
        // reference time.
        btnNext.clickWithDebounce {
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                analytics.logEvent("LoginMethod", "Tap", "PhoneNumber", "OnBoarding")
                sendOtp()
                hideKeyboard(this@LoginActivity, etPhoneNo)
            }
        }

        etPhoneNo.onFocusChangeListener = FocusListener(this, 1)

        // Focusing the field and requesting the soft keyboard opens it on entry; SHOW_IMPLICIT is
        // a request the system may decline.
        etPhoneNo.requestFocus()

        val imm: InputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(etPhoneNo, InputMethodManager.SHOW_IMPLICIT)

        etPhoneNo.setOnEditorActionListener(LoginEditorActionListener(this))
        etPhoneNo.addTextChangedListener(LoginTextWatcher(this))

        val contentView: View? = findViewById(android.R.id.content)
        // The callback fires only when keyboard visibility changes. When the keyboard opens, Next
        // is made visible. When it closes, a number the picker accepts goes through
        // validatePhone's extra rules, an empty field resets to the neutral style with Next
        // disabled, and anything else gets the error state.
        val keyboardVisibilityListener = KeyboardVisibilityListener(contentView) { isVisible ->
            if (isVisible) {
                // Handle keyboard visible state
                btnNext.visibility = View.VISIBLE
            } else {
                // Handle keyboard not visible state
                ccpCountryPicker.registerCarrierNumberEditText(etPhoneNo)
                if(ccpCountryPicker.isValidFullNumber){
                    validatePhone()
                }else if(etPhoneNo.text.toString().trim() == "") {
                    etPhoneNo.clearFocus()
                    etPhoneNo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    etPhoneNo.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.bg_edittext_purple)
                    ccpCountryPicker.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.bg_edittext_purple)
                    tvValidation.visibility = View.GONE
                    disableButton(btnNext)
                }else{
                    showPhoneError()
                }
            }
        }

        // Register the keyboard visibility listener
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardVisibilityListener)
    }

    fun disableButton(button: Button){
        button.isEnabled = false
        button.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.bg_btn_blue_disable_curve_full_15dp)
    }

    fun enableButton(button: Button){
        button.isEnabled = true
        button.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.bg_btn_blue_curve_full_15dp)
    }

    fun hideLoading(){
        overlayLoading.visibility = View.GONE
        pbLoading.visibility = View.GONE
    }

    /**
     * Puts the field in the error state: an error icon on its right, validation backgrounds on
     * both field and picker, the validation text shown, and Next disabled. The icon is scaled to
     * 20x20 px on Android P and later and to 35x35 px below. The cast requires ic_error to be a
     * bitmap resource, not a vector.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showPhoneError(){
        val drawable = resources.getDrawable(R.drawable.ic_error)
        val bitmap = (drawable as BitmapDrawable).bitmap
        val drawableResized = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, 20, 20, true))
        } else{
            BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, 35, 35, true))
        }

        etPhoneNo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableResized, null)
        etPhoneNo.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.bg_edittext_validation)
        ccpCountryPicker.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.bg_edittext_validation)
        tvValidation.visibility = View.VISIBLE
        disableButton(btnNext)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun validatePhone(){
        if(ccpCountryPicker.selectedCountryNameCode.equals("MY") && etPhoneNo.text.toString().trim() != "" && etPhoneNo.text.toString().trim().startsWith("0")){
            val drawable = resources.getDrawable(R.drawable.ic_error)
            val bitmap = (drawable as BitmapDrawable).bitmap
            val drawableResized = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, 20, 20, true))
            } else{
                BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, 35, 35, true))
            }

            etPhoneNo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableResized, null)
            etPhoneNo.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.bg_edittext_validation)
            ccpCountryPicker.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.bg_edittext_validation)
            tvValidation.visibility = View.VISIBLE
            disableButton(btnNext)
        }else if(ccpCountryPicker.selectedCountryNameCode.equals("MY") && etPhoneNo.text.toString().trim() != "" && etPhoneNo.text.toString().trim().length < 9){
            val drawable = resources.getDrawable(R.drawable.ic_error)
            val bitmap = (drawable as BitmapDrawable).bitmap
            val drawableResized = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, 20, 20, true))
            } else{
                BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, 35, 35, true))
            }

            etPhoneNo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableResized, null)
            etPhoneNo.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.bg_edittext_validation)
            ccpCountryPicker.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.bg_edittext_validation)
            tvValidation.visibility = View.VISIBLE
            disableButton(btnNext)
        }else{
            val drawable = resources.getDrawable(R.drawable.ic_check)
            val bitmap = (drawable as BitmapDrawable).bitmap
            val drawableResized = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, 25, 25, true))
            } else{
                BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, 42, 42, true))
            }

            etPhoneNo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableResized, null)
            etPhoneNo.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.bg_edittext_purple)
            ccpCountryPicker.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.bg_edittext_purple_static)
            tvValidation.visibility = View.GONE
            // This leaves Next in the same state as enableButton(btnNext).
            btnNext.isEnabled = true
            btnNext.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.bg_btn_blue_curve_full_15dp)
        }
    }

    fun sendOtp(){
        // fullNumberWithPlus joins the selected country code with the digits of the field
        // registered in the keyboard listener, prefixed with a plus sign.
        val phoneNo = ccpCountryPicker.fullNumberWithPlus.toString().trim()
        val mResponse = SendOTPVerifyPhoneNoRequest(
            phoneno = phoneNo
        )

        // Observers left from an earlier tap are removed first, so a single result is not
        // delivered to several ViewStateCallbacks. The new observer is attached only after the
        // reset and the request have started.
        otpViewModel.state.removeObservers(this@LoginActivity)
        // The last number's answer is cleared, so the new observer does not take it for this one's.
        otpViewModel.state.value = Resource.loading(null)
        otpViewModel.sendOtpVerifyPhoneNo(mResponse)
        // The callback gets the exact string that was sent, so later steps use the same number as
        // the request.
        otpViewModel.state.observe(this@LoginActivity, ViewStateCallback(this, phoneNo, 2))
    }

    /**
     * Infers the soft keyboard from layout. On each global layout it compares the window's root
     * view height with the given view's height, which shrinks only when the window resizes for the
     * keyboard. A gap over 200 dp counts as the keyboard being open. For example, at density 2.75
     * the threshold is 550 px, and a 2400 px root over a 1500 px view gives 900 > 550, so the
     * keyboard is visible.
     */
    class KeyboardVisibilityListener(
        private val rootView: View?,
        private val onVisibilityChanged: (isVisible: Boolean) -> Unit
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        private var keyboardVisible = false

        override fun onGlobalLayout() {
            rootView?.let {
                // Get the size of root view
                val rootViewHeight = it.rootView.height

                // Current visible window size
                val visibleWindowHeight = it.height

                val threshold = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    200f, // 200 dp threshold
                    it.resources.displayMetrics
                ).roundToInt()

                // Check if the keyboard is visible
                val isVisible = rootViewHeight - visibleWindowHeight > threshold

                // keyboardVisible starts false, so a first layout with the keyboard already up
                // reports true, while a first layout without it reports nothing.
                if (keyboardVisible != isVisible) {
                    onVisibilityChanged(isVisible)
                    keyboardVisible = isVisible
                }
            }
        }
    }
}
