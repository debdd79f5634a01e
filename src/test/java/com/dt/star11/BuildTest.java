package com.dt.star11;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import com.dt.star11.databinding.ActivityHomeBinding;
import com.dt.star11.databinding.ChallengeSingleBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

// The first commit's bindings find every view they name in the layouts that aapt built, library widgets included.
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void layoutsInflateThroughTheirBindings() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        assertNotNull(ActivityHomeBinding.inflate(inflater).tabLayout);
        assertNotNull(ChallengeSingleBinding.inflate(inflater).teamEnteredPB);
    }
}
