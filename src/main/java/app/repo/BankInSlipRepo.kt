/*
 * Wraps the bank-in slip calls on the injected ApiService. These calls submit a slip with optional
 * file attachments, fetch a slip view, fetch one slip by ID and get the info list. Each method
 * makes one suspending call. On success it puts the body into a RepoResult.BankInSlipResult with
 * only that call's field set; otherwise it returns null. So null means the response was not
 * successful, while a result with a null field means success with no body. No state is kept, so
 * the calls may be made in any order.
 */
package app.repo

import app.api.ApiService
import okhttp3.MultipartBody
import com.lordetor.klik.data.model.BankInSlipInfoListResponse
import com.lordetor.klik.data.model.BankInSlipSubmitResponse
import com.lordetor.klik.data.model.BankInSlipViewByIDRequest
import com.lordetor.klik.data.model.BankInSlipViewByIDResponse
import com.lordetor.klik.data.model.BankInSlipViewRequest
import com.lordetor.klik.data.model.BankInSlipViewResponse

class BankInSlipRepo constructor(private val apiHelper: ApiService) {

    suspend fun callBankInSlipSubmit(
        accessToken: String?, memID: String?,
        submissionDate: String?, bankID: String?, currencyID: String?,
        amount: String?, bankInAccID: String?,
        reference: String?, bankDate: String?,
        bnessSource: String?, bnessType: String?,
        remark: String?,
        attachments: ArrayList<MultipartBody.Part>?
    ): RepoResult.BankInSlipResult? {
        // Most arguments are String? and are passed by position. If two are swapped, the code
        // still compiles but sends values under the wrong parameters, so this order must match
        // submitBankInSlip exactly.
        val response = apiHelper.submitBankInSlip(
            accessToken,
            memID,
            submissionDate,
            bankID,
            currencyID,
            amount,
            bankInAccID,
            reference,
            bankDate,
            bnessSource,
            bnessType,
            remark,
            attachments
        )
        return if (response.isSuccessful()) RepoResult.BankInSlipResult(
            bankInSlipSubmit = response.body()
        )
        else null
    }

    suspend fun callBankInSlipView(
        accessToken: String?,
        bankInSlipViewRequest: BankInSlipViewRequest?
    ): RepoResult.BankInSlipResult? {
        val response = apiHelper.getBankInSlipView(accessToken, bankInSlipViewRequest)
        // Only bankInSlipView is named, so the other BankInSlipResult fields take their declared
        // defaults.
        return if (response.isSuccessful()) RepoResult.BankInSlipResult(
            bankInSlipView = response.body()
        )
        else null
    }

    suspend fun callBankInSlipViewByID(
        accessToken: String?,
        bankInSlipViewByIDRequest: BankInSlipViewByIDRequest?
    ): RepoResult.BankInSlipResult? {
        val response =
            apiHelper.getBankInSlipViewById(accessToken, bankInSlipViewByIDRequest)
        return if (response.isSuccessful()) RepoResult.BankInSlipResult(
            bankInSlipViewById = response.body()
        )
        else null
    }

    /**
     * Only the access token is sent, with no request object.
     */
    suspend fun callGetBankInSlipInfoList(accessToken: String?): RepoResult.BankInSlipResult? {
        val response = apiHelper.getBankInSlipInfoList(accessToken)
        return if (response.isSuccessful()) RepoResult.BankInSlipResult(
            bankInSlipInfoList = response.body()
        )
        else null
    }
}
