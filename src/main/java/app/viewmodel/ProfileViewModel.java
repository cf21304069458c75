/*
 * Backs the profile screen. logout wipes locally stored user data and signs out through the
 * repository's sign-in wrapper. fetchCsPhoneNumber launches, in viewModelScope, a job that is
 * given this view model and a fixed endpoint for the customer service phone number list. The state
 * LiveData starts empty.
 */
package app.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.io.util.IoUtils;
import app.repo.ProfileRepo;
import app.repo.RepoResult;
import util.NetworkHelper;
import app.util.Resource;

public final class ProfileViewModel extends ViewModel {
    public final ProfileRepo profileRepo;
    public final NetworkHelper networkHelper;

    public final MutableLiveData<Resource<RepoResult.ProfileResult>> state;

    public ProfileViewModel(ProfileRepo profileRepo, NetworkHelper networkHelper) {
        this.profileRepo = profileRepo;
        this.networkHelper = networkHelper;
        this.state = new MutableLiveData<>();

    }

    /**
     * Clears the whole user settings file and blanks the stored phone number, then signs the user
     * out of the sign-in service. Every step runs, whatever the earlier ones did.
     */
    public final void logout() {
        ProfileRepo profileRepo = this.profileRepo;
        Context context = profileRepo.context;
        // Mode 0 is Context.MODE_PRIVATE. commit writes before returning and its boolean result is
        // not checked, whereas the phone number edit below uses apply, which returns before the
        // write reaches disk.
        context.getSharedPreferences("spUserSettings", 0).edit().remove("CssUniquekey").clear().commit();
        Context prefsContext = profileRepo.context;
        SharedPreferences.Editor editor = prefsContext.getSharedPreferences("KEY_KLIK_SHARED_PREF", 0).edit();
        editor.putString("KEY_PHONE_NO_SHARED_PREF", "");
        editor.apply();
        profileRepo.firebaseRepo.getFirebaseAuth().signOut();
    }

    public final void fetchCsPhoneNumber() {
        // Runs in the background and returns nothing. The job receives this view model, so
        // whatever it produces must reach callers through this object's fields.
        IoUtils.launch(ViewModelKt.getViewModelScope(this),
                (scope, c) -> GetCsPhoneNumberListJobKt.getCsPhoneNumberListJob(this, "https://api.backend.example/mainapi-core/api/App/GetCSPhoneNumber", c));

    }

}
