package unnamed;

import com.ht.yngs.ui.activity.yinong.YiNongGoodsCategoryActivity;

/** The provider category picker's presenter: the picker reads its categories itself, from the cache or the asset. */
public class YiNongGoodsCategoryPresenter extends BasePresenter<YiNongGoodsCategoryActivity> {
}
