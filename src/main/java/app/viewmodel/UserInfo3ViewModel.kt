/*
 * Exposes user, property, project and company requests through one LiveData, results, which every
 * observer of this view model shares. Four methods run the same steps inline inside
 * viewModelScope: post LOADING, check the connection, call the repository with a fixed or
 * caller-given endpoint, then post SUCCESS with the response or ERROR. The other three launch
 * helper suspend functions instead. Because the inline requests all write to the same results,
 * overlapping calls interleave their states and whichever finishes last sets the final value.
 */
package app.viewmodel

import com.lordetor.klik.data.model.UpdateUserLoginRequest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repo.GetUserInfo3Repo
import app.repo.RepoResult.GetUserInfo3Result
import com.lordetor.klik.data.model.AddNewProjectRequest
import com.lordetor.klik.data.model.GetCompanyInfoRequest
import util.NetworkHelper
import app.util.Resource
import app.util.Status
import kotlinx.coroutines.launch

class UserInfo3ViewModel(val propertyGetUserInfo3Repo: GetUserInfo3Repo, val networkHelper: NetworkHelper) : ViewModel() {

    /**
     * Exposed as a plain Java field with no getter; viewModelScope runs on the main dispatcher, so
     * assigning value directly from these coroutines is allowed.
     */
    @JvmField val results = MutableLiveData<Resource<GetUserInfo3Result>>()

    fun getUserInfo3List(userId:String?, key:String?) {
        // A null userId or key returns before anything is posted, so observers see no LOADING or
        // ERROR for that call.
        if (userId == null) return
        if (key == null) return
        viewModelScope.launch {
            results.value = Resource(Status.LOADING, null, null)
            if (networkHelper.isConnected()) {
                val getUserInfo3Response = propertyGetUserInfo3Repo.callGetUserInfo3("https://api.backend.example/mainapi-core/api/EcomUser/GetUserInfo3?", userId, key)

                if (getUserInfo3Response != null) {
                    results.value = Resource(Status.SUCCESS, getUserInfo3Response, null)
                } else {
                    results.value = Resource(Status.ERROR, null, "Error loading data. Please try again later.")
                }
            } else {
                // Offline is reported without calling the repository, unlike a null response,
                // which means the call was made and failed.
                results.value = Resource(Status.ERROR, null, "No internet connection")
            }
        }
    }

    fun deleteUserProperty2(userId:String?, propertyKey:String?) {
        if (userId == null) return
        if (propertyKey == null) return
        viewModelScope.launch {
            results.value = Resource(Status.LOADING, null, null)
            if (networkHelper.isConnected()) {
                val getDeleteUserResult =
                    propertyGetUserInfo3Repo.callDeleteUserProperty2(
                        "https://api.backend.example/mainapi-core/api/EcomUser/DeleteUserProperty2",
                        userId, propertyKey
                    )

                // The delete result goes into the same results as the lookup, so an observer must
                // tell the two apart by the value it receives.
                if (getDeleteUserResult != null) {
                    results.value = Resource(Status.SUCCESS, getDeleteUserResult, null)
                } else {
                    results.value =
                        Resource(Status.ERROR, null, "Error loading data. Please try again later.")
                }
            } else {
                results.value =
                    Resource(Status.ERROR, null, "No internet connection")
            }
        }
    }

    fun updateUserDefaultProperty3(userId:String?, key:String?) {
        // Only userId is checked; key may be null and is passed on to the helper as is.
        if (userId == null) return
        viewModelScope.launch { GetUserInfo3PostPropertyListCoroutine("https://api.backend.example/mainapi-core/api/EcomUser/UpdateUserDefaultProperty3?", userId, key) }
    }

    fun getProjectList() {
        viewModelScope.launch {
            results.value = Resource(Status.LOADING, null, null)
            if (networkHelper.isConnected()) {
                // Takes no parameters, so nothing is checked before LOADING is posted.
                val response = propertyGetUserInfo3Repo.callGetProjectList("https://api.backend.example/mainapi-core/api/Project/GetProjectList")

                if (response != null) {
                    results.value = Resource(Status.SUCCESS, response, null)
                } else {
                    results.value = Resource(Status.ERROR, null, "Error loading data. Please try again later.")
                }
            } else {
                results.value = Resource(Status.ERROR, null, "No internet connection")
            }
        }
    }

    /**
     * The endpoint comes from the caller rather than a fixed string, and request may be null and
     * is passed straight to the repository.
     */
    fun getCompanyInfoList(meldevioUrl: String , request: GetCompanyInfoRequest?) {
        viewModelScope.launch {
            results.value = Resource(Status.LOADING, null, null)
            if (networkHelper.isConnected()) {
                val getCompanyInfoResult = propertyGetUserInfo3Repo.callGetCompanyInfo(meldevioUrl, request)

                if (getCompanyInfoResult != null) {
                    results.value = Resource(Status.SUCCESS, getCompanyInfoResult, null)
                } else {
                    results.value = Resource(Status.ERROR, null, "Error loading data. Please try again later.")
                }
            } else {
                results.value = Resource(Status.ERROR, null, "No internet connection")
            }
        }
    }

    fun addNewProject(addNewProjectRequest: AddNewProjectRequest?) {
        // A null request is passed through to addNewProjectJob unchecked.
        viewModelScope.launch { addNewProjectJob("https://api.backend.example/mainapi-core/api/EcomUser/AddNewProject_V2", addNewProjectRequest) }
    }

    /** Starts UpdateUserLoginCoroutine (UpdateUserLoginCoroutine.kt) in this view model's scope. */
    fun updateUserLogin(meldevioUrl: String, request: UpdateUserLoginRequest) {
        viewModelScope.launch { UpdateUserLoginCoroutine(meldevioUrl, request) }
    }
}
