package unnamed;

import android.content.DialogInterface;

/**
 * The listener for deny click
 */

public class SslDeniedClickListener implements DialogInterface.OnClickListener {

    /**
     * The holder of the ssl error dialog and its web context
     */
    public final SslErrorHolder owner;

    /**
     * Create a SslDeniedClickListener when ssl error occur.
     *
     * @param errorHolder the ssl error holder
     */
    public SslDeniedClickListener(SslErrorHolder errorHolder) {
        this.owner = errorHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        owner.dialog.cancel();
        com.alipay.sdk.widget.j.b(owner.webContext, false);
        StatisticsLogger.log("net", "SSLDenied", "2");
        ProcessUtils.killProcess(ProcessUtils.getProcessId());
        owner.webContext.activity.finish();
    }
}
