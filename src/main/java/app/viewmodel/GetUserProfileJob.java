package app.viewmodel;

import com.lordetor.klik.data.model.UserProfileRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The profile load (getUserProfileJob) as a block to launch in a coroutine scope.
 * The trailing continuation argument of the callers is unused (they pass null).
 */
public final class GetUserProfileJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ProfileViewModel viewModel;
    public final String userId;
    public final UserProfileRequest request;

    public GetUserProfileJob(ProfileViewModel viewModel, String userId, UserProfileRequest request, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.userId = userId;
        this.request = request;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return GetUserProfileJobKt.getUserProfileJob(viewModel, userId, request, continuation);
    }
}
