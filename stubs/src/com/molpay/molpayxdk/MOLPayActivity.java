// Stand-in for MOLPay's XDK payment screen (not the real library): the gateway can't be reached, so it answers at once that nothing was paid; only a test's own call to answerNext() may set another answer.
package com.molpay.molpayxdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MOLPayActivity extends Activity {
    private static String nextResult;

    /** For tests only: the "transactionResult" JSON the next payment screen answers with. */
    public static void answerNext(String transactionResult) {
        nextResult = transactionResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = nextResult != null ? nextResult : "{\"status_code\":\"11\",\"err_desc\":\"Payment gateway not reachable\"}";
        nextResult = null;
        setResult(RESULT_OK, new Intent().putExtra("transactionResult", result));
        finish();
    }
}
