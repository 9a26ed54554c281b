package app.account;

import android.view.View;

public class NoOpClickListener2 implements View.OnClickListener {
    public NoOpClickListener2(LivePlayerDetailListener holder) {}

    @Override
    public void onClick(View v) {

    }
}
