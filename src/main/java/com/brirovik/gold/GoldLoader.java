/*
 * Runs one round of ad loading in two stages and merges the results into mData. loadData starts
 * the "mxad" task first. When it reports back, its result list says which child tasks ("ade",
 * "baidu", "hd") to start. Every task reports through taskCallback, which only posts a message to
 * mHandler, so all the steps of a round run on the handler's thread. finalReturn builds the merged
 * list in the order of the mxad list once every registered task in mTasks is finished, then tells
 * the listener. A FINAL_RETURN timeout closes all tasks and forces that final attempt.
 */
package com.brirovik.gold;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brirovik.gold.bd.BdNativeTask;
import com.brirovik.gold.gd.GdNativeTask;
import com.brirovik.gold.interpush.InterPushTask;
import com.brirovik.gold.mx.MxAdTask;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.frame.maker.BaseNativeTask;
import com.jalmelio.golden.frame.maker.BaseTask;
import com.jalmelio.golden.util.AdsUtils;

import java.util.List;

public class GoldLoader extends BaseNativeTask implements BaseTask.TaskListener {

    /**
     * Message codes for mHandler. DEFAULT_RETURN is posted after the mxad task reports,
     * THIRD_RETURN after any other task reports, and FINAL_RETURN acts as the timeout for the
     * round.
     */
    final int DEFAULT_RETURN = 1041;
    final int FINAL_RETURN = 1042;
    final int THIRD_RETURN = 1043;
    public static final String TYPE = "goldloader";

    public GoldLoader(Context context, TaskListener listener) {
        super(context, listener);
        mType = TYPE;
        // 3000 ms is only the starting value; loadDataTask raises it to the longest timeout among
        // the started child tasks.
        mTimeout = 3000;
    }

    @Override
    public void loadData(Object base) {

        // While a round is still running, a new call only clears isClosed, so the pending result
        // still reaches the listener, and no second round starts.
        if (!isFinished) {
            isClosed = false;
            return;
        }
        super.loadData(base);
        // The mxad task is reused across rounds. It is looked up by "mxad" but stored under its
        // getType(), so reuse depends on the two matching.
        BaseTask t = mTasks.get("mxad");
        if (t == null) {
            t = new MxAdTask(mContext, this);
            mTasks.put(t.getType(), t);
        }
        if (t != null) {
            t.loadData(base);
        }
        // Any older timer is removed so that only one deadline is pending. If mxad never calls
        // back, FINAL_RETURN still fires after mxad's own timeout.
        if (mHandler != null) {
            mHandler.removeMessages(FINAL_RETURN);
            mHandler.sendEmptyMessageDelayed(FINAL_RETURN, t.getTimeout());
        }
    }


    /**
     * Walks the mxad result list and starts one child per entry of type "ade", "baidu" or "hd";
     * other types are skipped. Repeated types map to the same task, and a task that is already
     * running is not restarted.
     */
    private void defaultReturn() {
        BaseTask t = mTasks.get("mxad");
        if (t != null) {
            List<BaseBean> r = t.getData();
            for (int i = 0; i < r.size(); i++) {
                if ("ade".equals(r.get(i).type)) {
                    loadDataTask(r.get(i));
                }
                if ("baidu".equals(r.get(i).type)) {
                    loadDataTask(r.get(i));
                }
                if ("hd".equals(r.get(i).type)) {
                    loadDataTask(r.get(i));
                }
            }
        }
    }

    /**
     * Reuses the task registered for base.type or creates the matching one. defaultReturn only
     * passes the three type constants handled by this switch.
     */
    private void loadDataTask(BaseBean base) {
        BaseTask btask = mTasks.get(base.type);
        if (btask == null) {
            switch (base.type) {
                case GdNativeTask.TYPE:
                    btask = new GdNativeTask(mContext, this);
                    break;
                case BdNativeTask.TYPE:
                    btask = new BdNativeTask(mContext, this);
                    break;
                case InterPushTask.TYPE:
                    btask = new InterPushTask(mContext, this);
                    break;
                default:
                    break;
            }
        }
        mTasks.put(btask.getType(), btask);

        // If, for example, every child has a 3000 ms timeout, mTimeout stays at 3000.
        if (btask.getTimeout() > mTimeout) {
            mTimeout = btask.getTimeout();
        }
        // Only an idle task is started. The FINAL_RETURN deadline is then restarted, so it counts
        // from the latest child start.
        if (btask.isFinished()) {
            btask.loadData(base);
            if (mHandler != null) {
                mHandler.removeMessages(FINAL_RETURN);
                mHandler.sendEmptyMessageDelayed(FINAL_RETURN, mTimeout);
            }
        }
    }

    /**
     * Called on timeout: closeTask is called on every registered task before the final result is
     * built.
     */
    private void closeAll() {
        for (String k : mTasks.keySet()) {
            BaseTask t = mTasks.get(k);
            if (t != null) {
                t.closeTask();
            }
        }
    }

    /**
     * Returns true when each non-null task reports finished; an empty map also gives true.
     */
    private boolean isAllReturned() {
        for (String k : mTasks.keySet()) {
            BaseTask t = mTasks.get(k);
            if (t != null && !t.isFinished()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this loader, so the
     * completion steps are handled one at a time on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Children are started first. The finalReturn call that follows has no effect
                // while any child it just started is still running.
                case DEFAULT_RETURN:
                    defaultReturn();
                    finalReturn();
                    break;
                case FINAL_RETURN:
                    // Even on timeout, finalReturn goes ahead only if every registered task now
                    // reports finished.
                    closeAll();
                    finalReturn();
                    break;
                case THIRD_RETURN:
                    finalReturn();
                    break;
            }
        }
    };

    /**
     * Output follows the mxad order. "dianou" and "py1px" entries are copied as they are. Every
     * other entry takes the first item of its child's data, except the last entry, which takes all
     * items left. Example: mxad list [ade, baidu, ade] with three ade results gives ade#1,
     * baidu#1, then ade#2 and ade#3. Entries with no task or no data are skipped.
     */
    public void finalReturn() {
        if (isAllReturned()) {
            try {
                BaseTask t = mTasks.get("mxad");
                if (t == null) {
                    return;
                }
                List<BaseBean> r = t.getData();
                if (r != null) {
                    for (int i = 0; i < r.size(); i++) {
                        if ("dianou".equals(r.get(i).type) || "py1px".equals(r.get(i).type)) {
                            mData.add(r.get(i));
                        } else {
                            BaseTask t1 = mTasks.get(r.get(i).type);
                            if (t1 != null) {
                                List<BaseBean> r1 = t1.getData();
                                if (r1 != null && r1.size() >= 1) {
                                    if (i == r.size() - 1) {
                                        mData.addAll(r1);
                                    } else {
                                        // remove(0) uses up the child's items, so repeated entries
                                        // of one type get different ads.
                                        BaseBean item = r1.remove(0);
                                        if (item != null) {
                                            mData.add(item);
                                            AdsUtils.eLog("brirovik","gold loader final return add data====>"+item,mContext);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set even if building the list threw, so the next loadData can start a new round.
            isFinished = true;
            if(mContext!=null) {
                AdsUtils.eLog("brirovik","====>gold loader final return ====>"+mData+" size===>"+mData.size(),mContext);
            }
            if (mHandler != null) {
                // Clears any timer or queued message left from this round so the handler does not
                // fire again for it.
                mHandler.removeCallbacksAndMessages(null);
            }
            // The listener hears about the round only if it was not closed meanwhile.
            if (mListener != null && !isClosed) {
                mListener.taskCallback(this);
            }
        }
    }

    /**
     * Each task is closed as soon as it reports. The work is posted rather than done here, and
     * removeMessages before sendEmptyMessage folds callbacks that arrive close together into one
     * handler run.
     */
    @Override
    public void taskCallback(BaseTask task) {
        if (task != null) {
            task.closeTask();
            AdsUtils.eLog("brirovik","gold loader task callback ====>"+task.getType(),mContext);
            if ("mxad".equals(task.getType())) {
                if (mHandler != null) {
                    mHandler.removeMessages(DEFAULT_RETURN);
                    mHandler.sendEmptyMessage(DEFAULT_RETURN);
                }
            } else {
                if (mHandler != null) {
                    mHandler.removeMessages(THIRD_RETURN);
                    mHandler.sendEmptyMessage(THIRD_RETURN);
                }
            }
        }
    }
}
