/*
 * Requests the article categories and sends the reply through XApi's reply transformer, then its
 * scheduler, then the fragment's lifecycle binding. A reply with code 1 becomes a typed list for
 * the fragment's tabs. A network failure goes to the fragment's error handling, but only while a
 * view is attached.
 */
package unnamed;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.ht.yngs.model.ArticleCategoryVo;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.ui.fragment.ArticlesFragment;

import java.util.List;

/** The article categories for ArticlesFragment's tabs. */
public class ArticlesPresent extends BasePresenter<ArticlesFragment> {

    public void loadCategories() {
        ApiFactory.getInstance().getApi("http://www.farmstore.example/api/v1/")
                .getArticleTab()
                .compose(XApi.<BaseBean>getApiTransformer())
                .compose(XApi.<BaseBean>getScheduler())
                .compose(getV().<BaseBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {
                        // Any other code is dropped without a message to the fragment.
                        if (response.getCode() == 1) {
                            // getData is loosely typed, so it is written back to JSON text and
                            // parsed again as ArticleCategoryVo.
                            List<ArticleCategoryVo> categories = JSON.parseArray(AssetUtils.toJsonString(response.getData()), ArticleCategoryVo.class);
                            getV().showCategories(categories);
                        }
                    }

                    @Override
                    public void onFail(NetError error) {
                        if (hasV()) {
                            getV().handleNetError(error);
                        }
                    }
                });
    }
}
