package unnamed;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.ht.yngs.ui.activity.UpdateMyInfoActivity;

import java.util.Date;

/** Puts the date picked for the birthday into the profile form, as yyyy-MM-dd. */
public class BirthdayCallback implements OnTimeSelectListener {
    public final UpdateMyInfoActivity activity;

    public BirthdayCallback(UpdateMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        activity.ifBirthday.setText(SpKeys.format(date, "yyyy-MM-dd"));
    }
}
