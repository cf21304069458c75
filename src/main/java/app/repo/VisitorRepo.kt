/*
 * Wraps eight visitor calls on ApiService, each taking the caller's access token and a possibly
 * null request and passing both through unchanged. Every method follows one pattern: a successful
 * response yields a VisitorResult with only the field matching that call set from the body, and
 * any other response yields null. The class holds no state beyond the ApiService and imposes no
 * call order, and exceptions from the calls are not caught here.
 */
package app.repo

import app.api.ApiService
import app.repo.RepoResult.VisitorResult
import com.lordetor.klik.data.model.VisitorAgreeToVisitRequest
import com.lordetor.klik.data.model.VisitorAgreeToVisitResponse
import com.lordetor.klik.data.model.VisitorApprovalDetailRequest
import com.lordetor.klik.data.model.VisitorApprovalDetailResponse
import com.lordetor.klik.data.model.VisitorInvitationDetailsRequest
import com.lordetor.klik.data.model.VisitorInvitationDetailsResponse
import com.lordetor.klik.data.model.VisitorInvitationPassAddRequest
import com.lordetor.klik.data.model.VisitorInvitationPassAddResponse
import com.lordetor.klik.data.model.VisitorPersonInviteRequest
import com.lordetor.klik.data.model.VisitorPersonInviteResponse
import com.lordetor.klik.data.model.VisitorPurposeDdlRequest
import com.lordetor.klik.data.model.VisitorPurposeDdlResponse
import com.lordetor.klik.data.model.VisitorReInviteVisitorRequest
import com.lordetor.klik.data.model.VisitorReInviteVisitorResponse
import com.lordetor.klik.data.model.VisitorRegisterInvitationRequest
import com.lordetor.klik.data.model.VisitorRegisterInvitationResponse

class VisitorRepo(private val apiHelper: ApiService) {

    suspend fun postVisitorAgreeToVisit(accessToken: String, request: VisitorAgreeToVisitRequest?): VisitorResult? {
        val response = apiHelper.agreeToVisit(accessToken, request)
        if (response.isSuccessful) {
            // A successful response with no body still gives a non-null VisitorResult whose
            // agreeToVisit is null, so callers must check the field as well as the result.
            return VisitorResult(agreeToVisit = response.body() as VisitorAgreeToVisitResponse?)
        }
        return null
    }

    suspend fun postVisitorApprovalDetail(accessToken: String, request: VisitorApprovalDetailRequest?): VisitorResult? {
        val response = apiHelper.getVisitorApprovalDetail(accessToken, request)
        if (response.isSuccessful) {
            // Only approvalDetail is passed, so the other VisitorResult fields are left to the
            // constructor's defaults.
            return VisitorResult(approvalDetail = response.body() as VisitorApprovalDetailResponse?)
        }
        return null
    }

    suspend fun postVisitorInvitationDetails(accessToken: String, request: VisitorInvitationDetailsRequest?): VisitorResult? {
        val response = apiHelper.getVisitorInvitationDetails(accessToken, request)
        if (response.isSuccessful) {
            return VisitorResult(invitationDetails = response.body() as VisitorInvitationDetailsResponse?)
        }
        return null
    }

    suspend fun postVisitorInvitationPassAdd(accessToken: String, request: VisitorInvitationPassAddRequest?): VisitorResult? {
        val response = apiHelper.addVisitorInvitationPass(accessToken, request)
        // Any unsuccessful status, whatever its code, falls through to null, so the caller cannot
        // tell why adding the pass failed.
        if (response.isSuccessful) {
            return VisitorResult(invitationPassAdd = response.body() as VisitorInvitationPassAddResponse?)
        }
        return null
    }

    suspend fun postVisitorPersonInvite(accessToken: String, request: VisitorPersonInviteRequest?): VisitorResult? {
        // The request is sent once, with no retry after an unsuccessful response or a thrown
        // exception.
        val response = apiHelper.invitePerson(accessToken, request)
        if (response.isSuccessful) {
            return VisitorResult(personInvite = response.body() as VisitorPersonInviteResponse?)
        }
        return null
    }

    suspend fun postVisitorPurposeDdl(accessToken: String, request: VisitorPurposeDdlRequest?): VisitorResult? {
        // Nothing here caches the purposes reply, so every call repeats the request.
        val response = apiHelper.getVisitorPurposes(accessToken, request)
        if (response.isSuccessful) {
            return VisitorResult(purposeDdl = response.body() as VisitorPurposeDdlResponse?)
        }
        return null
    }

    suspend fun postVisitorReInviteVisitor(accessToken: String, request: VisitorReInviteVisitorRequest?): VisitorResult? {
        // The access token is forwarded unchecked: unlike callGetUserApi in UserSettingsRepo,
        // nothing here rejects an empty token or fetches a fresh one.
        val response = apiHelper.reInviteVisitor(accessToken, request)
        if (response.isSuccessful) {
            return VisitorResult(reInviteVisitor = response.body() as VisitorReInviteVisitorResponse?)
        }
        return null
    }

    suspend fun postVisitorRegisterInvitation(accessToken: String, request: VisitorRegisterInvitationRequest?): VisitorResult? {
        val response = apiHelper.registerVisitorInvitation(accessToken, request)
        if (response.isSuccessful) {
            return VisitorResult(registerInvitation = response.body() as VisitorRegisterInvitationResponse?)
        }
        // As in every method here, null means the call did not succeed, not that the reply was
        // empty.
        return null
    }
}
