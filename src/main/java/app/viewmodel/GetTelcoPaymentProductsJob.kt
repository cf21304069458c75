/*
 * Loads telco payment products for SelectTelcoViewModel: the payment type picks the token sent to
 * the repository, the returned list is cached in telcoProducts, and state moves from LOADING to
 * SUCCESS or ERROR.
 */
package app.viewmodel

import com.lordetor.klik.ui.view.SelectTelcoActivity
import app.util.Resource
import app.util.Status

suspend fun SelectTelcoViewModel.getTelcoPaymentProductsJob(telco : SelectTelcoActivity.Payment) {
    state.value = Resource(Status.LOADING, null, null)
    if (networkHelper.isConnected()) {
        val response = selectTelcoListRepo.callGetTelcoPaymentProducts(
            token = when (telco.paymentType) {
                SelectTelcoViewModel.RELOAD_BALANCE -> "Telco Reload"
                SelectTelcoViewModel.BILL_PAYMENTS -> "Utility"
                else -> "Telco Reload"
            }
        )

        if (response != null) {
            // Set before SUCCESS is posted so observers reacting to state read the new list; a
            // null list becomes empty, and on any error the previous list is kept.
            telcoProducts = response.telcoPaymentProducts ?: emptyList()
            state.value = Resource(Status.SUCCESS, response, null)
        } else {
            state.value = Resource(Status.ERROR, null, "Error loading data. Please try again later.")
        }
    } else {
        state.value = Resource(Status.ERROR, null, "No internet connection")
    }
}
