/*
 * Wraps VisitorRepo's visitor requests and exposes their outcome through one LiveData. Each public
 * method launches a coroutine in viewModelScope, posts LOADING, checks the network, calls one
 * repository method, then posts SUCCESS with the reply or ERROR when the reply is null. The
 * extension jobs in this package follow the same sequence against the same visitorResult. As a
 * result, every visitor request, from here or from them, overwrites the value left by the last
 * one.
 */
package app.viewmodel

import com.lordetor.klik.data.model.VisitorRegisterInvitationRequest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import util.NetworkHelper
import app.util.Resource
import app.util.Status
import app.repo.RepoResult.VisitorResult
import app.repo.VisitorRepo
import com.lordetor.klik.data.model.VisitorInvitationDetailsRequest
import com.lordetor.klik.data.model.VisitorInvitationPassAddRequest
import com.lordetor.klik.data.model.VisitorPersonInviteRequest
import com.lordetor.klik.data.model.VisitorReInviteVisitorRequest
import kotlinx.coroutines.launch

/**
 * Both constructor properties are public so the extension jobs in other files can reach them;
 * Kotlin extensions cannot see private members.
 */
class VisitorViewModel(
    val visitorRepo: VisitorRepo,
    val networkHelper: NetworkHelper
) : ViewModel() {
    @JvmField val visitorResult = MutableLiveData<Resource<VisitorResult>>()

    /**
     * Starts the invitation details request; the call returns at once and the result arrives later
     * through visitorResult.
     */
    fun postVisitorInvitationDetails(meldevioUrl: String, request: VisitorInvitationDetailsRequest?) {
        viewModelScope.launch {
            visitorResult.value = Resource(Status.LOADING, null, null)

            // return@launch leaves only this coroutine, skipping the repository call when no
            // network is reported.
            if (!networkHelper.isNetworkAvailable()) {
                visitorResult.value = Resource(
                    status = Status.ERROR,
                    data = null,
                    error = "No internet connection. Please check your internet connection."
                )
                return@launch
            }

            val result = visitorRepo.postVisitorInvitationDetails(meldevioUrl, request)
            // A non-null reply becomes SUCCESS; null becomes ERROR with a generic message, so the
            // kind of failure is not passed on.
            result?.let {
                visitorResult.value = Resource(
                    status = Status.SUCCESS,
                    data = result,
                    error = null
                )
            } ?: run {
                visitorResult.value = Resource(
                    status = Status.ERROR,
                    data = null,
                    error = "An error occurred while loading data. Please try again later."
                )
            }
        }
    }

    /**
     * Adds an invitation pass through the same flow as postVisitorInvitationDetails, passing a
     * nullable request to the repository as given.
     */
    fun postVisitorInvitationPassAdd(meldevioUrl: String, request: VisitorInvitationPassAddRequest?) {
        viewModelScope.launch {
            visitorResult.value = Resource(Status.LOADING, null, null)

            if (!networkHelper.isNetworkAvailable()) {
                visitorResult.value = Resource(
                    status = Status.ERROR,
                    data = null,
                    error = "No internet connection. Please check your internet connection."
                )
                return@launch
            }

            val result = visitorRepo.postVisitorInvitationPassAdd(meldevioUrl, request)
            result?.let {
                visitorResult.value = Resource(
                    status = Status.SUCCESS,
                    data = result,
                    error = null
                )
            } ?: run {
                visitorResult.value = Resource(
                    status = Status.ERROR,
                    data = null,
                    error = "An error occurred while loading data. Please try again later."
                )
            }
        }
    }

    /**
     * Sends a person invite through the same LOADING, network check, repository call and SUCCESS
     * or ERROR sequence.
     */
    fun postVisitorPersonInvite(meldevioUrl: String, request: VisitorPersonInviteRequest?) {
        viewModelScope.launch {
            visitorResult.value = Resource(Status.LOADING, null, null)

            if (!networkHelper.isNetworkAvailable()) {
                visitorResult.value = Resource(
                    status = Status.ERROR,
                    data = null,
                    error = "No internet connection. Please check your internet connection."
                )
                return@launch
            }

            val result = visitorRepo.postVisitorPersonInvite(meldevioUrl, request)
            result?.let {
                visitorResult.value = Resource(
                    status = Status.SUCCESS,
                    data = result,
                    error = null
                )
            } ?: run {
                visitorResult.value = Resource(
                    status = Status.ERROR,
                    data = null,
                    error = "An error occurred while loading data. Please try again later."
                )
            }
        }
    }

    /**
     * Re-invites a visitor; because visitorResult is shared, an observer that fires while two
     * calls overlap cannot tell which call produced the value.
     */
    fun postVisitorReInviteVisitor(meldevioUrl: String, request: VisitorReInviteVisitorRequest?) {
        viewModelScope.launch {
            visitorResult.value = Resource(Status.LOADING, null, null)

            if (!networkHelper.isNetworkAvailable()) {
                visitorResult.value = Resource(
                    status = Status.ERROR,
                    data = null,
                    error = "No internet connection. Please check your internet connection."
                )
                return@launch
            }

            val result = visitorRepo.postVisitorReInviteVisitor(meldevioUrl, request)
            result?.let {
                visitorResult.value = Resource(
                    status = Status.SUCCESS,
                    data = result,
                    error = null
                )
            } ?: run {
                visitorResult.value = Resource(
                    status = Status.ERROR,
                    data = null,
                    error = "An error occurred while loading data. Please try again later."
                )
            }
        }
    }

    /** Starts visitorRegisterInvitationJob (VisitorRegisterInvitationJob.kt) in this view model's scope. */
    fun registerInvitation(meldevioUrl: String, request: VisitorRegisterInvitationRequest) {
        // The launched coroutine is cancelled along with viewModelScope when the view model is
        // cleared, so the job may stop before it writes a final state.
        viewModelScope.launch { visitorRegisterInvitationJob(meldevioUrl, request) }
    }
}
