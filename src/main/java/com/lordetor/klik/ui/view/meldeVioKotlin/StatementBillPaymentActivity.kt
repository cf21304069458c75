/*
 * Shows a property unit's statement bills, lets the user select some, and sends the selected total
 * with an email address as a pay-now request. onCreate reads connection settings from the
 * "spUserSettings" preferences, resets the payment state held in AppSession, starts loading the
 * bill list through StatementViewModel and observes its statements LiveData. The four
 * BillPaymentAdapter callback interfaces drive the total label, the pay button's enabled state and
 * the select/deselect caption. The pay button checks the email and the total, then calls payNow on
 * PaymentViewModel and observes its state. When control returns from the payment step, onResume or
 * onActivityResult opens StatementPaymentResponseActivity and finishes this screen.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin

import adapters.BillPaymentAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.lordetor.klik.android.R
import com.lordetor.klik.data.model.ConnectionPayNow
import com.lordetor.klik.data.model.Paylist
import com.lordetor.klik.data.model.PaymentPayNowRequest
import com.lordetor.klik.data.model.StatementBillPaymentRequest
import extensions.setOnClickAction
import kotlinx.coroutines.launch
import app.ui.callbacks.PaymentResultObserver
import app.ui.callbacks.StatementBillPaymentObserver
import org.json.JSONArray
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.plot.AppSession
import scheduling.jobs.ViewStateObserver
import app.viewmodel.PaymentViewModel
import app.viewmodel.StatementViewModel
import app.viewmodel.payNow
import java.util.regex.Pattern

/**
 * The activity implements the adapter callbacks itself, so an adapter given this activity can
 * update the total and the buttons directly.
 */
class StatementBillPaymentActivity : AppCompatActivity(), BillPaymentAdapter.AmountCallback, BillPaymentAdapter.ZeroBalanceCallback, BillPaymentAdapter.PositiveBalanceCallback, BillPaymentAdapter.SelectAllLabelCallback {

    /**
     * Both view models come from Koin's viewModel delegate, which resolves them lazily for this
     * activity.
     */
    val statementViewModel: StatementViewModel by viewModel()
    val payNowViewModel: PaymentViewModel by viewModel()

    /**
     * These views are looked up lazily on first access, so they must not be read before
     * setContentView runs in onCreate.
     */
    val toolbar: MaterialToolbar by lazy { findViewById(R.id.toolbar) }
    val toolbarTitle: TextView by lazy { findViewById(R.id.toolbarTitle) }
    val icBack: ImageButton by lazy { findViewById(R.id.icBack) }
    val tvPropertyUnit: TextView by lazy { findViewById(R.id.tvPropertyUnit) }
    val btnSelectDeselect: Button by lazy { findViewById<Button>(R.id.btnSelectDeselect) }
    val rvBillPayment: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvBillPayment) }
    val tvDescription: TextView by lazy { findViewById(R.id.tvDescription) }
    val etEmail: EditText by lazy { findViewById(R.id.etEmail) }
    val tvValidation: TextView by lazy { findViewById(R.id.tvValidation) }
    val tvTotalAmountTitle: TextView by lazy { findViewById(R.id.tvTotalAmountTitle) }
    val tvTotalAmount: TextView by lazy { findViewById(R.id.tvTotalAmount) }
    val btnPayBill: Button by lazy { findViewById<Button>(R.id.btnPayBill) }
    val overlayLoading: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.overlayLoading) }
    val pbLoading: ProgressBar by lazy { findViewById<ProgressBar>(R.id.pbLoading) }
    /**
     * Unlike the neighbouring fields, these expose the Lazy object itself, so callers must read
     * .value to get the TextView.
     */
    @JvmField val description3View: Lazy<TextView> = lazy { findViewById<TextView>(R.id.tvDescription3) }
    @JvmField val description4View: Lazy<TextView> = lazy { findViewById<TextView>(R.id.tvDescription4) }
    val description5View: TextView by lazy { findViewById<TextView>(R.id.tvDescription5) }
    val tvEmpty: TextView by lazy { findViewById<TextView>(R.id.tvEmpty) }
    /**
     * Each of these aliases returns the same view instance as the field it reads, so changing one
     * changes what all of them show.
     */
    val recyclerView: RecyclerView get() = rvBillPayment
    val rvBills: RecyclerView get() = rvBillPayment
    val loadingLayout: ConstraintLayout get() = overlayLoading
    val loadingIndicator: ProgressBar get() = pbLoading
    val description1View: TextView get() = tvDescription
    val emailView: EditText get() = etEmail
    val tvTotal: TextView get() = tvTotalAmount
    val totalContainer: Button get() = btnPayBill
    val btnPay: Button get() = btnPayBill
    val payButton: Button get() = btnPayBill
    val billList: RecyclerView get() = rvBillPayment

    var serverUrl: String? = null
    var cssUniqueKey: String? = null
    var cssUserId: String? = null
    var propertyUnit: String? = null
    @JvmField var billPaymentAdapter: BillPaymentAdapter? = null
    @JvmField var billAdapter: BillPaymentAdapter? = null
    /**
     * Both strings stay empty until onCreate assigns them, and the select button and
     * onLabelChanged compare against them.
     */
    var selectAllLabel = ""
    var deselectAllLabel = ""
    var email: String = ""
    @JvmField var customerEmail: String? = null
    var totalAmountText: String = ""
    var androidVersion: String? = null
    /**
     * While aryPayList is null, reading payList throws UninitializedPropertyAccessException, and
     * the pay path reads payList when it builds its request.
     */
    @JvmField var aryPayList: ArrayList<Paylist>? = null
    val payList: ArrayList<Paylist> get() = aryPayList ?: throw UninitializedPropertyAccessException("aryPayList")
    val jsonPayItems = JSONArray()
    /**
     * payListArray refers to the same JSONArray object as jsonPayItems, so a change through either
     * name shows in both.
     */
    @JvmField val payListArray = jsonPayItems
    /**
     * onCreate sets this to an empty list, and onActivityResult appends each transaction result
     * that contains "txn_ID".
     */
    var molPayTransactionResults: ArrayList<String>? = null
    /**
     * This holds the elapsedRealtime of the last accepted pay tap. It starts at 0, so the first
     * tap always passes the one-second check.
     */
    var lastClickTime = 0L
    var billPaymentTitle:String = ""
    var propertyUnitLabel:String = ""
    var descriptionText:String = ""
    @JvmField var description1: String? = null
    var emailLabel:String = ""
    var emailHint:String = ""
    var validationText:String = ""
    var totalAmountTitle:String = ""
    var payBillLabel:String = ""
    var blankEmailMessage:String = ""
    var invalidEmailMessage:String = ""
    var noPaymentMessage:String = ""
    var minimumAmountMessage:String = ""
    var invoiceNoLabel:String = ""
    var invoiceDateLabel:String = ""
    var dueDateLabel:String = ""
    var descriptionLabel:String = ""
    var amountLabel:String = ""
    var outstandingLabel:String = ""
    var paidAmountLabel:String = ""
    var balanceLabel:String = ""
    var currencyLabel:String = ""
    var noRecordMessage:String = ""
    var errorTitle:String = ""
    var errorMessage:String = ""
    var billNames: ArrayList<String>? = null
    @JvmField var description2: String? = null
    @JvmField var merchantCode: String? = null
    @JvmField var paymentId: String? = null
    @JvmField var refNo: String? = null
    @JvmField var amount: String? = null
    @JvmField var currency: String? = null
    @JvmField var productDescription: String? = null
    @JvmField var userName: String? = null
    @JvmField var userEmail: String? = null
    @JvmField var remark: String? = null
    @JvmField var lang: String? = null
    @JvmField var country: String? = null
    @JvmField var backendUrl: String? = null
    @JvmField var paymentContext: Any? = null
    @JvmField var razerUsername: String? = null
    @JvmField var razerPassword: String? = null
    @JvmField var razerMerchantId: String? = null
    @JvmField var razerAppName: String? = null
    @JvmField var razerVerificationKey: String? = null
    @JvmField var razerOrderId: String? = null
    @JvmField var razerCurrency: String? = null
    @JvmField var razerCountry: String? = null
    @JvmField var billDescription: String? = null
    @JvmField var billName: String? = null
    @JvmField var billEmail: String? = null
    @JvmField var billMobile: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statement_bill_payment)

        val myTypeface = ResourcesCompat.getFont(this, R.font.poppins)
        with(toolbarTitle) {
            typeface = myTypeface
            text = "Bill Payment"
            setTextColor(ContextCompat.getColor(this@StatementBillPaymentActivity, R.color.default_text_color))
        }

        setSupportActionBar(toolbar)

        // A missing key gives an empty string, and a stored null becomes one too, so all four
        // fields are non-null after this point. The !! calls below depend on that.
        serverUrl = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).getString("Serverurl", "") ?: ""
        cssUniqueKey = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).getString("CssUniquekey", "") ?: ""
        cssUserId = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).getString("Cssuserid", "") ?: ""
        propertyUnit = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).getString("PropertyUnit", "")?: ""

        androidVersion = Build.VERSION.RELEASE
        // Resetting these keeps a previous visit's total, or a leftover "accessipay" flag, from
        // affecting this screen.
        AppSession.totalAmount = 0.0
        AppSession.payFlowState = ""

        tvPropertyUnit.text = propertyUnit

        AppSession.aryPaymentItems = arrayListOf()
        molPayTransactionResults = arrayListOf()

        // The request carries only the unique key and user id. The bill list arrives later through
        // the statements LiveData observed below.
        val req = StatementBillPaymentRequest(cssUniqueKey!!, cssUserId!!)
        val url = "$serverUrl/cssmainapi-core/api/AccountStatement/OnlinePaymentList4"
        // The load runs in the view model's scope, so it is tied to the view model's lifetime
        // rather than to this activity instance.
        statementViewModel.viewModelScope.launch {
            statementViewModel.loadOnlinePaymentList(url, req)
        }

        // observe is bound to this activity's lifecycle, so the observer receives updates only
        // while the activity is active and is removed when it is destroyed.
        statementViewModel.statements.observe(this, StatementBillPaymentObserver(this, 0))

        icBack.setOnClickAction { onBackPressed() }

        btnPayBill.setOnClickAction {
            // Ignore taps that come within one second of the previous one
            SystemClock.elapsedRealtime().let { now ->
                if (now - lastClickTime >= 1000L) {
                    lastClickTime = SystemClock.elapsedRealtime()

                    // Each accepted tap registers another StatementBillPaymentObserver with
                    // argument 1. Unlike the payNow state observer further down, earlier ones are
                    // not removed here.
                    statementViewModel.statements.observe(this, StatementBillPaymentObserver(this, 1))

                    val emailValidator = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")

                    // The trim drops every leading and trailing character up to and including a
                    // space, which includes control characters.
                    email = etEmail.text.toString().trim { it <= ' ' }
                    when {
                        // A blank email only sets the field error; no request is sent.
                        email == "" -> etEmail.error = "Email cannot be left blank."
                        email == "" || emailValidator.matcher(etEmail.text.toString()).matches() -> {
                            totalAmountText = tvTotalAmount.text.toString().trim { it <= ' ' }.replace("RM", "").toDouble().toString()

                            when {
                                totalAmountText.toDouble() < 1 -> {
                                }
                                // Even when the displayed total is at least 1,
                                // AppSession.totalAmount must be above zero. onCreate reset it to
                                // 0.0, so some selection must have raised it.
                                AppSession.totalAmount <= 0.0 -> {
                                    Toast.makeText(this, "No payment selected", Toast.LENGTH_LONG).show()
                                }
                                else -> {
                                    val device = "Android"
                                    val version = "Android $androidVersion"
                                    val connInfo = ConnectionPayNow(cssUniqueKey!!, cssUserId!!)
                                    // The request bundles the trimmed email, the normalised total
                                    // string, fixed device strings, the connection keys and
                                    // payList.
                                    val req1 = PaymentPayNowRequest(email, totalAmountText, device, version, connInfo, payList)
                                    val url1 = "$serverUrl/cssmainapi-core/api/AccountStatement/PayNow5"
                                    payNowViewModel.viewModelScope.launch {
                                        payNowViewModel.payNow(url1, req1)
                                    }
                                    // Each payment request replaces the observer of the last one.
                                    payNowViewModel.state.removeObservers(this)
                                    payNowViewModel.state.observe(this, PaymentResultObserver(this, 1))
                                }
                            }
                        }
                        else -> etEmail.error = "You have entered an invalid email format."
                    }
                }
            }
        }

        // The button's two words (the layout shows the first); onLabelChanged swaps to them too.
        selectAllLabel = "Select All"
        deselectAllLabel = "Deselect All"
        btnSelectDeselect.setOnClickAction {
            if (btnSelectDeselect.text == selectAllLabel) {
                statementViewModel.statements.observe(this, ViewStateObserver(this, 19))
                btnSelectDeselect.text = deselectAllLabel
            } else {
                statementViewModel.statements.observe(this, PaymentResultObserver(this, 0))
                btnSelectDeselect.text = selectAllLabel
            }
        }
    }

    /**
     * onCreate sets payFlowState to "", so the first resume does not redirect. Only a later resume
     * that finds "accessipay" marks the flow "backfromipay" and moves on to the response screen.
     */
    override fun onResume() {
        super.onResume()
        if (AppSession.payFlowState == "accessipay") {
            AppSession.payFlowState = "backfromipay"
            System.gc()
            val intent = Intent(this, StatementPaymentResponseActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP, together with finish(), keeps this bill screen from staying
            // in the back stack behind the response screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 9999 combined with RESULT_OK reads the "transactionResult" extra. The
        // !! operators throw if the intent or the extra is missing.
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            val res = data!!.getStringExtra("transactionResult")!!
            if (res.contains("txn_ID")) {
                molPayTransactionResults!!.add(res)

                // Field 4 of the tokenized result (the first value, status_code) is kept in molPayTxnId and field 26 (txn_ID) in molPayRefNo
                molPayTransactionResults!!.forEach {
                    // The result is split on commas, colons, double quotes and closing braces.
                    // Because the loop visits every stored result, the last one's values are what
                    // remain in AppSession. A result with fewer than 27 tokens throws
                    // IndexOutOfBoundsException.
                    val tokenizer = it.split(",", ":", "\"", "}").toTypedArray()
                    AppSession.molPayRefNo = tokenizer[26]
                    AppSession.molPayTxnId = tokenizer[4]
                }
            } else {
                // A result without "txn_ID" clears both values, so the response screen gets nulls
                // instead of stale ones.
                AppSession.molPayRefNo = null
                AppSession.molPayTxnId = null
            }
            System.gc()
            val myIntent1 = Intent(this, StatementPaymentResponseActivity::class.java)
            myIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(myIntent1)
            finish()
        } else if (requestCode == 1 || data != null) {
            if (pendingPayResult != null) pendingPayResult = null
            if (pendingPayReference != null) pendingPayReference = null
            if (pendingPayMessage != null) pendingPayMessage = null

            System.gc()
            val myIntent2 = Intent(this, StatementPaymentResponseActivity::class.java)
            myIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(myIntent2)
            finish()
        }
    }

    /**
     * The "RM " prefix written here is the one the pay handler strips off before parsing the
     * total.
     */
    override fun onAmountUpdated(total: String) {
        tvTotalAmount.text = "RM $total"
    }

    /**
     * The button is both disabled and tinted grey, so a zero total cannot be submitted from it.
     */
    override fun onZeroBalance() {
        btnPayBill.isEnabled = false
        btnPayBill.background.setTint(ContextCompat.getColor(this, R.color.default_bg_profile_grey))
    }

    /**
     * This restores the enabled state and the blue tint that onZeroBalance changed.
     */
    override fun onPositiveBalance() {
        btnPayBill.isEnabled = true
        btnPayBill.background.setTint(ContextCompat.getColor(this, R.color.default_button_blue))
    }

    /**
     * The current caption is matched against the passed strings, but the new text comes from this
     * activity's own labels. If the caption matches neither string, it stays unchanged.
     */
    override fun onLabelChanged( selectAll: String,  deselectAll: String) {
        when (btnSelectDeselect.text) {
            selectAll -> btnSelectDeselect.text = deselectAllLabel
            deselectAll -> btnSelectDeselect.text = selectAllLabel
        }
    }

    /**
     * hideLoading only delegates to showBillList, so both have the same effect.
     */
    fun hideLoading() = showBillList()

    /**
     * The list is shown and both the overlay and its progress bar are hidden.
     */
    fun showBillList() {
        rvBillPayment.visibility = View.VISIBLE
        overlayLoading.visibility = View.GONE
        pbLoading.visibility = View.GONE
    }

    /**
     * Companion values are static. They are shared by all instances and outlive recreation of the
     * activity within the process.
     */
    companion object {
        const val TAG = "StatementBillPaymentActivity"
        @JvmField var pendingPayResultA: String? = null
        @JvmField var pendingPayResultB: String? = null
        @JvmField var pendingPayResultC: String? = null
        /**
         * The names map crosswise: pendingPayResult uses pendingPayResultA, pendingPayReference
         * uses pendingPayResultC, and pendingPayMessage uses pendingPayResultB.
         */
        var pendingPayResult: String?
            get() = pendingPayResultA
            set(value) { pendingPayResultA = value }
        var pendingPayReference: String?
            get() = pendingPayResultC
            set(value) { pendingPayResultC = value }
        var pendingPayMessage: String?
            get() = pendingPayResultB
            set(value) { pendingPayResultB = value }
    }
}
