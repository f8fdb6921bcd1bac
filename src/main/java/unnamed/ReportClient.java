/*
 * Sends event reports and collected logs through two RPC service proxies built from one client and
 * one config carrying secVal. report runs a ReportTask on a new thread and polls the static
 * lastResult until it is set or about 300 seconds pass. collectLog calls its service
 * synchronously. getInstance is synchronized and keeps the first instance, ignoring later
 * arguments.
 */
package unnamed;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportClient implements ReportApi {
    public static ReportClient instance;
    /**
     * 最后一次上报的结果
     */
    public static DataReportResult lastResult;

    /**
     * mrpc 客户端
     */
    public com.alipay.android.phone.mrpc.core.w rpcClient = null;

    /**
     * bugtrack service 用于调用日志上报
     */
    public BugTrackMessageService bugTrackService = null;

    /**
     * dataReport service 用于调用事件上报
     */
    public DataReportService dataReportService = null;

    public static DataReportService getDataReportService(ReportClient reportClient) {
        return reportClient.dataReportService;
    }

    public static DataReportResult getLastResult() {
        return lastResult;
    }

    public ReportClient(Context context, String secVal) {
        com.alipay.android.phone.mrpc.core.aa mrpcConfig = new com.alipay.android.phone.mrpc.core.aa();
        mrpcConfig.a(secVal);
        rpcClient = new com.alipay.android.phone.mrpc.core.h(context);
        bugTrackService = rpcClient.a(BugTrackMessageService.class, mrpcConfig);
        dataReportService = rpcClient.a(DataReportService.class, mrpcConfig);
    }

    public static DataReportResult setLastResult(DataReportResult dataReportResult) {
        lastResult = dataReportResult;
        return lastResult;
    }

    public static synchronized ReportClient getInstance(Context context, String secVal) {
        if (instance == null) {
            instance = new ReportClient(context, secVal);
        }
        return instance;
    }

    /**
     * 事件上报，最多等待 300 秒
     */
    @Override
    public DataReportResult report(DataReportRequest request) throws InterruptedException {
        if (request == null) {
            return null;
        }
        if (dataReportService != null) {
            // Cleared before the thread starts so a result from an earlier call isn't taken for
            // this one. If dataReportService is null, the previous lastResult is returned
            // unchanged.
            lastResult = null;
            new Thread(new ReportTask(this, request)).start();
            int timeOutCount = 300 * 1000;
            // Counts down from 300000 ms in 50 ms steps while the count is at least 0, so up to
            // 6001 sleeps. On timeout the null lastResult is returned.
            while (lastResult == null && timeOutCount >= 0) {
                Thread.sleep(50);
                timeOutCount -= 50;
            }
        }
        return lastResult;
    }

    /**
     * 日志收集上报
     *
     * @param log 日志文本
     */
    @Override
    public boolean collectLog(String log) throws JSONException {
        if (ReportUtils.isEmpty(log)) {
            return false;
        }
        if (bugTrackService != null) {
            String result = null;
            try {
                result = bugTrackService.logCollect(ReportUtils.toLogPayload(log));
            } catch (Throwable e) {
            }
            // Any Throwable from the call leaves result null and yields false. A non-empty reply
            // must be JSON whose success entry is a Boolean: a missing entry throws JSONException,
            // and another type throws ClassCastException.
            return ReportUtils.isEmpty(result) ? false : (Boolean) new JSONObject(result).get("success");
        }
        return false;
    }

}
