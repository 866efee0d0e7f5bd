/*
 * Sets the layout chosen by the subclass as the content view right after the superclass onCreate,
 * so a subclass can look up its views as soon as its own onCreate has called super.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen whose content view is the layout its subclass names.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
    }

    public abstract int getLayoutResId();
}
