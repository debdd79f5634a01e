/*
 * Builds the view once per onCreateView from a fresh session object. Each line joins a label, the
 * stored value and a suffix picked by the matching flag, so the texts show the session as it was
 * when the view was made and do not follow later changes.
 */
package com.dt.star11.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dt.star11.R;
import com.dt.star11.Utils.UserSessionManager;

/**
 * KYC's first tab: the mobile number and email that the session holds, each with its verified state.
 */
public class DetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_details, container, false);
        // For example, a verified number gives "Mobile: <number> (Verified)", and an unverified
        // email gives "Email: <address> (Not verified)".
        UserSessionManager session = new UserSessionManager(getActivity());

        ((TextView) v.findViewById(R.id.mobile)).setText("Mobile: " + session.getMobileNumber()
                + (session.getMobileVerified() ? " (Verified)" : " (Not verified)"));
        ((TextView) v.findViewById(R.id.email)).setText("Email: " + session.getEmailAddress()
                + (session.getEmailVerified() ? " (Verified)" : " (Not verified)"));
        return v;
    }
}
