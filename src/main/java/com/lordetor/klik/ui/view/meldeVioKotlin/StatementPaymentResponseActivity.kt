/*
 * Shows the outcome screen of a bill payment, taking the payment channel, reference, amount and
 * raw item list from AppSession and the server URL and unit details from the "spUserSettings"
 * preferences. For IPAY, onCreate waits one second and then asks PaymentViewModel for the payment
 * status, observing its state through DispatchCallback. For RAZER, it picks the success or failure
 * screen at once from the stored status code. Both screens fill the same detail fields, turn the
 * serialized items into PaymentPaidBillsItems for the RecyclerView and show the close button.
 * onCreate must create itemNames and itemAmounts before either screen runs populateItemList.
 * Leaving the screen by any route returns to StatementActivity.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar
import com.lordetor.klik.android.R
import com.lordetor.klik.data.model.PaymentPaidBillsItems
import base.BaseActivity
import extensions.clickWithDebounce
import adapters.PaymentBillsAdapter
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import injection.KoinResolver
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.plot.AppSession
import app.viewmodel.PaymentViewModel
import app.viewmodel.getPaymentStatusList
import app.klik.callbacks.DispatchCallback

/**
 * Represents the payment response routes
 *
 * @property paymentItemsList stores a list of all the payments
 * @property paymentItemsAdapter adapter for sending each payment item to adapter 
 * @property paymentPaidBills consists payment item details of item names and amounts
 * @property totalAmount the total amount required to pay
 * @property meldevioUrl API endpoint url
 * @property lotNo the lot number of user
 * @property refNo the refrence number of payment
 * @constructor Create empty Payment response routes
 */
class StatementPaymentResponseActivity : BaseActivity() {

    /**
     * Shared across instances. The class only reads these: ipayTransactionRef is shown only while
     * ipayRefNo equals the current refNo, and ipayStatus and ipayDescription are not used here.
     */
    companion object {
        @JvmField var ipayTransactionRef: String? = null
        @JvmField var ipayRefNo: String? = null
        @JvmField var ipayStatus: String? = null
        @JvmField var ipayDescription: String? = null
    }

    /**
     * Resolved through KoinResolver on first use. The synchronized lazy makes concurrent first
     * accesses get one instance.
     */
    private val viewModel: PaymentViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinResolver.getViewModel(this, PaymentViewModel::class, null, null)
    }

    /**
     * Each lazy caches whatever findViewById returns on first access, so no view property may be
     * touched before setContentView in onCreate.
     */
    private val toolbar by lazy { findViewById<MaterialToolbar>(R.id.toolbar) }
    private val toolbarTitle by lazy { findViewById<TextView>(R.id.toolbarTitle) }
    private val icBack by lazy { findViewById<ImageButton>(R.id.icBack) }
    private val containerAll by lazy { findViewById<ConstraintLayout>(R.id.containerAll) }
    private val ivStatus by lazy { findViewById<ImageView>(R.id.ivStatus) }
    private val tvPaymentStatus by lazy { findViewById<TextView>(R.id.tvPaymentStatus) }
    private val tvErrorDescription by lazy { findViewById<TextView>(R.id.tvErrorDescription) }
    private val tvRefNoTitle by lazy { findViewById<TextView>(R.id.tvRefNoTitle) }
    private val tvRefNo by lazy { findViewById<TextView>(R.id.tvRefNo) }
    private val tvPropertyUnitTitle by lazy { findViewById<TextView>(R.id.tvPropertyUnitTitle) }
    private val tvPropertyUnit by lazy { findViewById<TextView>(R.id.tvPropertyUnit) }
    private val tvTransactionRefTitle by lazy { findViewById<TextView>(R.id.tvTransactionRefTitle) }
    private val tvTransactionRef by lazy { findViewById<TextView>(R.id.tvTransactionRef) }
    private val tvPayToTitle by lazy { findViewById<TextView>(R.id.tvPayToTitle) }
    private val tvPayTo by lazy { findViewById<TextView>(R.id.tvPayTo) }
    private val tvDateTitle by lazy { findViewById<TextView>(R.id.tvDateTitle) }
    private val tvDate by lazy { findViewById<TextView>(R.id.tvDate) }
    private val tvPaymentMethodTitle by lazy { findViewById<TextView>(R.id.tvPaymentMethodTitle) }
    private val tvPaymentMethod by lazy { findViewById<TextView>(R.id.tvPaymentMethod) }
    private val tvProductDescriptionTitle by lazy { findViewById<TextView>(R.id.tvProductDescriptionTitle) }
    private val tvProductDescription by lazy { findViewById<TextView>(R.id.tvProductDescription) }
    private val rvListPaymentItems by lazy { findViewById<RecyclerView>(R.id.rvListPaymentItems) }
    private val tvDescription by lazy { findViewById<TextView>(R.id.tvDescription) }
    private val tvTotalPayment by lazy { findViewById<TextView>(R.id.tvTotalPayment) }
    private val tvTotalAmount by lazy { findViewById<TextView>(R.id.tvTotalAmount) }
    private val containerTransactionRef by lazy { findViewById<ConstraintLayout>(R.id.containerTransactionRef) }
    private val containerTotalPayment by lazy { findViewById<ConstraintLayout>(R.id.containerTotalPayment) }
    private val btnClose by lazy { findViewById<Button>(R.id.btnClose) }

    /**
     * Loading views that hideRazerViews hides on the RAZER path.
     */
    val overlayLoading by lazy { findViewById<ConstraintLayout>(R.id.overlayLoading) }
    val pbLoading by lazy { findViewById<ProgressBar>(R.id.pbLoading) }

    /**
     * Raw serialized entries copied from AppSession.aryPaymentItems and parsed by
     * populateItemList.
     */
    var paymentItemsList: ArrayList<String>? = null
    var paymentItemsAdapter: PaymentBillsAdapter? = null
    var paymentPaidBills: ArrayList<PaymentPaidBillsItems>? = null
    /**
     * Parallel lists created in onCreate, where index j of itemNames pairs with index j of
     * itemAmounts. populateItemList appends to them and never clears them.
     */
    var itemNames: ArrayList<String>? = null
    var itemAmounts: ArrayList<String>? = null
    var meldevioUrl: String? = null
    var lotNo: String? = null
    var propertyUnit: String? = null
    /**
     * Shown after "RM " on both screens and sent as the amount in the status request.
     */
    @JvmField var totalAmount: String = ""
    var sessionId: String? = null
    var refNo: String = ""
    var productDescription: String = ""
    var paymentMethod: String? = null
    /**
     * Used only for RAZER. "00" selects the success screen and any other value, including the
     * fallback "11", selects failure.
     */
    var paymentStatusCode: String? = null
    var razerTransactionRef: String? = null

    /**
     * Needs paymentItemsList and both parallel lists to be non-null, otherwise the !! throws
     * NullPointerException.
     */
    fun populateItemList() {
        for (i in paymentItemsList!!.indices) {
            val paymentItem = paymentItemsList!![i]

                // Each entry is a serialized item; after splitting, index 3 holds the name and index 5 the amount
                val split = paymentItem.split(",", ":", "}").toTypedArray()
                // For example, {"Id":"1","Name":"Water","Amount":"12.00"} splits into seven
                // pieces, giving "Water" and "12.00" with their quote marks kept. An entry with
                // fewer than six pieces throws IndexOutOfBoundsException.
                itemNames!!.add(split[3])
                itemAmounts!!.add(split[5])

        }

        // A fresh list is built on each call, but it pairs every name gathered so far, not only
        // the ones parsed in this call.
        paymentPaidBills = ArrayList()
        for (j in itemNames!!.indices) {
            val items = PaymentPaidBillsItems(itemNames!![j], itemAmounts!![j])
            paymentPaidBills!!.add(items)
        }
        // The adapter receives the paired items, drawn in a vertical list whose own nested
        // scrolling is turned off.
        paymentItemsAdapter = PaymentBillsAdapter(this, paymentPaidBills!!)
        rvListPaymentItems!!.adapter = paymentItemsAdapter
        rvListPaymentItems!!.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvListPaymentItems!!.isNestedScrollingEnabled = false
    }

    /**
     * The URL ends in "?" after the base from the Serverurl preference. A null sessionId is sent
     * as an empty string.
     */
    fun requestPaymentStatus() {
        viewModel.getPaymentStatusList(
            "${meldevioUrl}/cssmainapi-core/api/AccountStatement/GetPaymentStatus?",
            sessionId ?: "", refNo, totalAmount
        )
        // A new observer is registered on the view model state each time this runs, bound to this
        // activity's lifecycle.
        viewModel.state.observe(this, DispatchCallback(this, 25))
    }



    /**
     * Failure variant of the result screen, using the red text colour and the error icon.
     */
    fun showFailedPayment() {
        containerAll.visibility = View.VISIBLE
        Glide.with(this@StatementPaymentResponseActivity)
            .load(R.drawable.ic_error)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivStatus)
        tvPaymentStatus.text = "Payment Unsuccessful!"
        tvPaymentStatus.setTextColor(
            ContextCompat.getColor(
                this@StatementPaymentResponseActivity,
                R.color.default_unsuccessful_text_red
            )
        )
        tvErrorDescription.visibility = View.VISIBLE
        tvRefNo.text = refNo
        tvPropertyUnit.text = lotNo
        // For IPAY the stored reference is shown only when it belongs to this refNo, so a
        // reference left from another payment is not displayed.
        when (paymentMethod) {
            "IPAY" -> {
                if (ipayTransactionRef != null && refNo == ipayRefNo) {
                    containerTransactionRef.visibility = View.VISIBLE
                    tvTransactionRef.text = ipayTransactionRef
                } else {
                    containerTransactionRef.visibility = View.GONE
                    tvTransactionRef.text = ""
                }
            }
            "RAZER" -> {

                // RAZER never runs the delayed status request, so its loading overlay is hidden
                // here.
                hideRazerViews()
                when (razerTransactionRef) {
                    null -> {
                        containerTransactionRef.visibility = View.GONE
                        tvTransactionRef.text = ""
                    }
                    else -> {
                        containerTransactionRef.visibility = View.VISIBLE
                        tvTransactionRef.text = razerTransactionRef
                    }
                }
            }
        }
        tvPayTo.text = propertyUnit
        // Shows the device's current time when the screen is drawn, not the transaction time, on a
        // 12-hour clock with an AM/PM marker.
        val dateFormat = DateTimeFormat.forPattern("dd/MM/yyyy hh:mm a")
        val dateTime = DateTime()
        val formatted = dateFormat.print(dateTime)
        tvDate.text = formatted
        tvPaymentMethod.text = "Online Payment"
        tvProductDescription.text = productDescription
        // The description text is hidden on failure and shown on success.
        tvDescription.visibility = View.GONE
        // Parses and binds the items, so calling this after showSuccessfulPayment would append the
        // same entries again.
        populateItemList()
        containerTotalPayment.visibility = View.VISIBLE
        btnClose.visibility = View.VISIBLE
        tvTotalAmount.text = "RM $totalAmount"
        tvTotalAmount.setTextColor(
            ContextCompat.getColor(
                this@StatementPaymentResponseActivity,
                R.color.default_unsuccessful_text_red
            )
        )
    }

    /**
     * Success variant of the result screen, using the green text colour and the check icon.
     */
    fun showSuccessfulPayment() {
        try {
            val dateFormat = DateTimeFormat.forPattern("dd/MM/yyyy hh:mm a")
            val dateTime = DateTime()
            val formatted = dateFormat.print(dateTime)
            tvDate.text = formatted
        } catch (e: Exception) {
            // On a formatting error, the exception text is shown in place of the date.
            tvDate.text = e.toString()
        }
        containerAll.visibility = View.VISIBLE
        Glide.with(this@StatementPaymentResponseActivity)
            .load(R.drawable.ic_check)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivStatus)
        tvPaymentStatus.text = "Payment Succesfull!"
        tvPaymentStatus.setTextColor(
            ContextCompat.getColor(
                this@StatementPaymentResponseActivity,
                R.color.default_success_text_green
            )
        )
        tvErrorDescription.visibility = View.GONE
        tvRefNo.text = refNo
        tvPropertyUnit.text = lotNo
        when (paymentMethod) {
            "IPAY" -> {
                if (ipayTransactionRef != null && refNo == ipayRefNo) {
                    containerTransactionRef.visibility = View.VISIBLE
                    tvTransactionRef.text = ipayTransactionRef
                } else {
                    containerTransactionRef.visibility = View.GONE
                    tvTransactionRef.text = ""
                }
            }
            "RAZER" -> {
                hideRazerViews()

                when (razerTransactionRef) {
                    null -> {
                        containerTransactionRef.visibility = View.GONE
                        tvTransactionRef.text = ""
                    }
                    else -> {
                        containerTransactionRef.visibility = View.VISIBLE
                        tvTransactionRef.text = razerTransactionRef
                    }
                }

            }
        }
        tvPayTo.text = propertyUnit
        tvPaymentMethod.text = "Online Payment"
        tvProductDescription.text = productDescription
        tvDescription.visibility = View.VISIBLE
        populateItemList()
        containerTotalPayment.visibility = View.VISIBLE
        btnClose.visibility = View.VISIBLE
        tvTotalAmount.text = "RM $totalAmount"
        tvTotalAmount.setTextColor(
            ContextCompat.getColor(
                this@StatementPaymentResponseActivity,
                R.color.default_success_text_green
            )
        )
    }

    /**
     * The view setup must follow setContentView, because the lazy view lookups resolve against
     * this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statement_payment_response)
        toolbarTitle.also {
            it.typeface = ResourcesCompat.getFont(this@StatementPaymentResponseActivity, R.font.poppins)
            it.text = "Paid Bills"
            it.setTextColor(
                ContextCompat.getColor(
                    this@StatementPaymentResponseActivity,
                    R.color.default_text_color
                )
            )
        }
        setSupportActionBar(toolbar)

        // The back icon stays invisible but keeps its space. btnClose and the system back action
        // are the ways out.
        icBack.visibility = View.INVISIBLE
        // These preference reads discard their results. Only Serverurl, Lotno and PropertyUnit are
        // kept.
        getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).getString("Server", "")
        getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).getString("Databasename", "")
        // A missing key becomes "", which would make the status URL start with "/cssmainapi-core".
        meldevioUrl =
            getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).getString("Serverurl", "") ?: ""
        getSharedPreferences("spUserSettings", Context.MODE_PRIVATE)
            .getString("LoginUserName", "")
        getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).getString("Deptcode", "")
        lotNo =
            getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).getString("Lotno", "") ?: ""
        propertyUnit =
            getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).getString("PropertyUnit", "") ?: ""
        // These must exist before populateItemList runs, otherwise its !! calls throw.
        itemNames = ArrayList()
        itemAmounts = ArrayList()
        paymentMethod = AppSession.paymentChannel
        when (paymentMethod) {
            "IPAY" -> {
                sessionId = AppSession.merchantCode
                // onBackPressed does not end this method, so the remaining fields are still
                // assigned and the delayed request is still posted.
                if (sessionId == null) onBackPressed()
                refNo = AppSession.getStrRefNo()
                productDescription = AppSession.getStrProductDscp()
                totalAmount = AppSession.getStrTotalAmountPay()
                paymentItemsList = AppSession.aryPaymentItems
            }
            "RAZER" -> {
                paymentStatusCode = AppSession.molPayTxnId
                // A missing transaction id falls back to "11", which leads to the failure screen.
                if (paymentStatusCode == null) paymentStatusCode = "11"
                razerTransactionRef = AppSession.molPayRefNo
                refNo = AppSession.getStrRefNo()
                productDescription = AppSession.getStrProductDscp()
                totalAmount = AppSession.getStrTotalAmountPay()
                paymentItemsList = AppSession.aryPaymentItems
            }
            else -> {
                // For any other channel the activity goes back, and the second when below has no
                // branch for it, so no result screen is filled.
                onBackPressed()
            }
        }
        btnClose.clickWithDebounce { onBackPressed() }

        when (paymentMethod) {
            "IPAY" -> {
                // One second later on the main looper, the status request runs, but only if the
                // activity has not been finished or destroyed in the meantime.
                Handler().postDelayed({
                    if (!isFinishing && !isDestroyed) requestPaymentStatus()
                }, 1000)
            }
            "RAZER" -> {
                // A "backfromipay" flow state forces the failure code. It is cleared so that it
                // affects only this one display.
                if (AppSession.payFlowState == "backfromipay") {
                    paymentStatusCode = "11"
                    AppSession.payFlowState = ""
                }
                // Only "00" counts as success. For example, "11" from either fallback shows the
                // failure screen.
                when (paymentStatusCode) {
                    "00" -> {
                        showSuccessfulPayment()
                    }
                    else -> {
                        showFailedPayment()
                    }
                }
            }
        }
    }

    /**
     * Hide razer views
     *
     */
    fun hideRazerViews() {
        overlayLoading.visibility = View.GONE
        pbLoading.visibility = View.GONE
    }

    /**
     * On back pressed go statement activity with intent
     *
     */
    override fun onBackPressed() {
        // super.onBackPressed finishes this activity. With CLEAR_TOP and SINGLE_TOP, an existing
        // StatementActivity in the task has the activities above it cleared and is reused instead
        // of a new one being created.
        super.onBackPressed()
        val intent: Intent = Intent(
            applicationContext,
            StatementActivity::class.java
        )
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }
}
