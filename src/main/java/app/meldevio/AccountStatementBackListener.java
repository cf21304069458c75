/*
 * Click handler that first runs the statement screen's back handling and then dismisses its alert
 * dialog.
 */
package app.meldevio;

import android.view.View;

import com.lordetor.klik.ui.view.meldevio.AccountStatement;

public final class AccountStatementBackListener implements View.OnClickListener {
   public final AccountStatement statement;

   public AccountStatementBackListener(AccountStatement statement) {
      this.statement = statement;
   }

   @Override
   public final void onClick(View view) {
      this.statement.onBackPressed();
      this.statement.alertDialog.dismiss();
   }
}
