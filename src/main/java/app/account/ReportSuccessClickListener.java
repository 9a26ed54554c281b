/*
 * Shows a toast confirming that a report succeeded whenever the view is clicked, with no request
 * or state change.
 */
package app.account;

import android.view.View;

import app.util.UiUtils;

public class ReportSuccessClickListener implements View.OnClickListener  {
    public ReportSuccessClickListener(LivePlayerDetailListener listener) {}

    @Override
    public void onClick(View v) {
        UiUtils.showToast("举报成功");
    }
}
