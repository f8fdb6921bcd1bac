package unnamed;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.ht.yngs.R;
import com.ht.yngs.base.BaseLazyFragment;
import com.ht.yngs.model.UserInfo;
import com.ht.yngs.ui.fragment.MineFragment;
import com.ht.yngs.ui.fragment.YinongMineFragment;
import com.ht.yngs.utils.AppManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The signed-in user for the two "Mine" tabs: merged into the stored user, then handed to the
 * tab, which names its callback updateUserInfo (MineFragment) or showUserInfo (YinongMineFragment).
 * Without a signed-in user nothing is asked and the tab's pull-to-refresh just ends.
 */
public class MinePresenter extends BasePresenter<BaseLazyFragment<MinePresenter>> {

    public void loadUserInfo() {
        if (!AppManager.getInstance().isLogin()) {
            finishRefresh();
            return;
        }
        ApiFactory.getInstance().getApi("http://www.app-backend.example/api/v1/").UserInfo()
                .compose(XApi.<UserInfo>getApiTransformer())
                .compose(XApi.<UserInfo>getScheduler())
                .compose(getV().<UserInfo>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfo>() {
                    @Override
                    public void onNext(UserInfo response) {
                        if (response.getCode() == 1) {
                            UserInfo saved = UserInfo.doSave(response);
                            showUserInfo(saved != null ? saved : response);
                        } else {
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onFail(NetError error) {
                        if (hasV()) {
                            finishRefresh();
                        }
                    }
                });
    }

    private void showUserInfo(UserInfo userInfo) {
        BaseLazyFragment<MinePresenter> view = getV();
        if (view instanceof MineFragment) {
            ((MineFragment) view).updateUserInfo(userInfo);
        } else if (view instanceof YinongMineFragment) {
            ((YinongMineFragment) view).showUserInfo(userInfo);
        }
    }

    /** Both tabs hold their pull-to-refresh under the same id. */
    private void finishRefresh() {
        SmartRefreshLayout refresh = getV().getView() == null ? null : getV().getView().findViewById(R.id.refresh_mine);
        if (refresh != null) {
            refresh.finishRefresh();
        }
    }
}
