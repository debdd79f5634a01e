/*
 * Shows the user's referral code from the session and lets them copy or share it. Tapping the code
 * copies it to the clipboard and shows a toast. The share and refer-now buttons both call
 * ReferFriend, which puts the code into a template text and opens the system share chooser.
 */
package com.dt.star11.Fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.UserSessionManager;

public class HowToReferFragment extends Fragment {

    Context context;
    UserSessionManager session;

    TextView referCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_how_to_refer, container, false);

        context = getActivity();

        session = new UserSessionManager(context);

        referCode = view.findViewById(R.id.referCode);
        // Copy and share read the code from the session again at each tap rather than from this
        // TextView, so they always use the stored value.
        referCode.setText(session.getReferCode());
        referCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plain setText method of ClipboardManager puts the code on the clipboard as
                // plain text.
                ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(session.getReferCode());
                AppUtils.customToast(context, "Copied to clipboard");
            }
        });

        view.findViewById(R.id.shareCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReferFriend();
            }
        });

        view.findViewById(R.id.btnReferNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReferFriend();
            }
        });

        return view;
    }

    void ReferFriend(){
        // Every %REFERCODE% placeholder in the template is replaced; for example "Join with
        // %REFERCODE%" and code ABC12 become "Join with ABC12". A template without the placeholder
        // goes out unchanged.
        String shareText = Constant.AppReferText.replace("%REFERCODE%", session.getReferCode());

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, shareText);

        // The chooser makes the system list every app that accepts plain-text ACTION_SEND rather
        // than opening a default one.
        startActivity(Intent.createChooser(share, "Share via"));
    }
}
