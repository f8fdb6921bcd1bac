/*
 * Handles the reply to an image upload for one of two screens, chosen by the constructor. If
 * goodsImages is non-null, both callbacks take the goods-image path. Otherwise the reply's url
 * goes to the profile presenter as the new headImg.
 */
package unnamed;

import com.ht.yngs.model.BaseBean;
import com.ht.yngs.ui.activity.UpdateMyInfoActivity;
import com.ht.yngs.ui.activity.yinong.EditGoodsImageActivity;

import java.util.HashMap;
import java.util.Map;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

/** The reply to the avatar upload: the image's url becomes the profile's head image. */
public class UploadSubscriber extends ApiSubscriber<BaseBean> {
    public final UpdateMyInfoActivity.InfoPresenter presenter;

    public UploadSubscriber(UpdateMyInfoActivity.InfoPresenter presenter) {
        this.presenter = presenter;
    }

    /** The goods' new images (EditGoodsImageActivity): on success, tell the user and close the screen. */
    public EditGoodsImageActivity goodsImages;

    public UploadSubscriber(EditGoodsImageActivity activity) {
        this.presenter = null;
        this.goodsImages = activity;
    }

    @Override
    public void onNext(BaseBean baseBean) {
        if (goodsImages != null) {
            // Only code 1 counts as success; any other code is dropped without a message.
            if (baseBean.getCode() == 1) {
                ToastUtils.show("产品图片已更新", goodsImages);
                goodsImages.finish();
            }
            return;
        }
        // If the data is not a map, nothing is sent. If the map has no url, headImg is sent as an
        // empty string, because valueOf turns null into "".
        if (baseBean.getCode() == 1 && baseBean.getData() instanceof Map) {
            Map<String, Object> params = new HashMap<>();
            params.put("headImg", StringUtils.valueOf(((Map<?, ?>) baseBean.getData()).get("url")));
            presenter.updateUserInfo2(params);
        }
    }

    @Override
    public void onFail(NetError error) {
        if (goodsImages != null) {
            ToastUtils.show("更新图片失败：" + StringUtils.nullToEmpty(error.getMessage()), goodsImages);
            return;
        }
        // The presenter path ignores the error's message and shows one fixed toast.
        ToastUtils.showToast("头像上传失败");
    }
}
