package my.solvovio.earlyedition.view.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import my.solvovio.earlyedition.databinding.ActivityBottomNavBinding;

/** The main screen: tabs under a bottom navigation, the toolbar and the scan button. */
public class BottomNavActivity extends AppCompatActivity {

    ActivityBottomNavBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBottomNavBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.mainToolbar);
    }
}
