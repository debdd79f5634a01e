/*
 * Lets a signed-in user pick one identity document kind (PAN, Aadhaar or voter ID), capture
 * cropped front and back images of it, and upload them as a multipart POST. When the view opens,
 * it also fetches any stored ID proof and, depending on the session's verification flag, locks the
 * form and shows the stored images. The chip listeners, the image-row listeners and the server
 * responses all write shared fields. documentType names the chosen kind, and fileType decides
 * which preview and file slot the next cropped image fills. Picking an image runs in order: the
 * permission request, then the cropper, then onActivityResult. After a successful upload the
 * fragment refetches the details, so the lock state follows the server.
 */
package com.dt.star11.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.andrognito.flashbar.Flashbar;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.dt.star11.Utils.VolleyMultipartRequest;
import com.mikelau.croperino.Croperino;
import com.mikelau.croperino.CroperinoFileUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IDProofFragment extends Fragment {

    Context context;
    UserSessionManager session;
    ConnectionDetector cd;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    String TAG = "IDProofFragment";
    TextView panCard, aadharCard, voterID, rejectedDetails;
    LinearLayout frontImageLL, backImageLL;
    ImageView frontImage, backImage;
    Button btnSubmit;
    /**
     * Set only by the CropImage branch of onActivityResult. submitDetails refuses to upload while
     * either one is null.
     */
    File frontImageFile, backImageFile;
    /**
     * Which slot the next cropped image fills: 1 for front, 2 for back, and 0 until a row is
     * tapped. onActivityResult treats any value other than 1 as back.
     */
    int fileType = 0;
    /**
     * Sent as the "type" form field. It starts as PAN in onCreateView and is overwritten by chip
     * taps and by the fetched record.
     */
    String documentType;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_i_d_proof, container, false);
        // The host activity; the 401 handlers later cast this to Activity to call finishAffinity.
        context = getActivity();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        // Both the upload and the details fetch are added to this one shared queue.
        requestQueue = GlobalVariables.getRequestQueue(context);
        progressDialog = AppUtils.getProgressDialog(context);

        panCard = v.findViewById(R.id.panCard);
        aadharCard = v.findViewById(R.id.aadharCard);
        voterID = v.findViewById(R.id.voterID);
        rejectedDetails = v.findViewById(R.id.rejectedDetails);

        // PAN is preselected both visually and in documentType, so a submission made without
        // tapping any chip sends PAN.
        panCard.setTextColor(context.getColor(R.color.black));
        panCard.setBackground(context.getDrawable(R.drawable.gradient_button));
        documentType = "PAN";

        // Each chip listener first calls reset to return all three chips to the unselected style,
        // then highlights itself, so only one chip looks selected at a time.
        panCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                panCard.setTextColor(context.getColor(R.color.black));
                panCard.setBackground(context.getDrawable(R.drawable.gradient_button));
                documentType = "PAN";
            }
        });
        aadharCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                aadharCard.setTextColor(context.getColor(R.color.black));
                aadharCard.setBackground(context.getDrawable(R.drawable.gradient_button));
                documentType = "AADHAAR";
            }
        });
        voterID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                voterID.setTextColor(context.getColor(R.color.black));
                voterID.setBackground(context.getDrawable(R.drawable.gradient_button));
                documentType = "VOTERID";
            }
        });

        frontImage = v.findViewById(R.id.frontImage);
        backImage = v.findViewById(R.id.backImage);

        frontImageLL = v.findViewById(R.id.frontImageLL);
        backImageLL = v.findViewById(R.id.backImageLL);

        // fileType must be set before the permission request, because the crop result arrives
        // later and reads it to choose the slot. For example, tapping the back row sets fileType
        // to 2, so the cropped file lands in backImageFile and backImage.
        frontImageLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileType = 1;
                checkPermission();
            }
        });
        backImageLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileType = 2;
                checkPermission();
            }
        });
        btnSubmit = v.findViewById(R.id.btnSubmit);
        // When offline, the Flashbar action calls submitDetails directly without checking the
        // connection again.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cd.isConnectingToInternet()) {
                    submitDetails();
                } else {
                    AppUtils.showError_withAction(context, "No Internet Available!!",new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            submitDetails();
                        }
                    });
                }
            }
        });
        // The fetch runs once each time the view is created, and uses the same offline Flashbar
        // pattern as the submit button.
        if (cd.isConnectingToInternet()) {
            getIDDetails();
        } else {
            AppUtils.showError_withAction(context, "No Internet Available!!",new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getIDDetails();
                }
            });
        }
        return v;
    }

    /**
     * Asks for all five permissions in one launch of the launcher below; the answer arrives in its
     * callback, not here.
     */
    public void checkPermission() {
        String[] PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_NETWORK_STATE,
        };
        mMultipleResults.launch(PERMISSIONS);
    }

    /**
     * Registered while the field initializes, that is during fragment construction, which is early
     * enough for registerForActivityResult. The callback gets a map from permission name to
     * granted flag. It opens the picker whenever the map has any entry and shows a toast when the
     * map is empty.
     */
    private ActivityResultLauncher<String[]> mMultipleResults = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {

                    if (!result.isEmpty()) {
                        selectImage();
                    } else {
                        Toast.makeText(context, "Permission Not Granted", Toast.LENGTH_SHORT).show();
                    }
                }
            });

    /**
     * Starts the CanHub crop screen with a fixed 16:9 frame and guidelines. Passing this fragment
     * routes the result back to onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    void selectImage() {
        CropImage.activity()
                .setScaleType(CropImageView.ScaleType.FIT_CENTER)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(16, 9)
                .setCropMenuCropButtonTitle("Next")
                .start(getContext(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            // Any exception while resolving the cropped file is caught below and only logged, so a
            // failed crop leaves the earlier image and file in place.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            try {
                String filePath = result.getUriFilePath(context, true);
                File file = new File(filePath);

                if (file.exists()) {

                    // The file field and the preview are set together, so what submitDetails
                    // uploads matches what the user sees.
                    if (fileType == 1) {
                        frontImageFile = file;
                        // Decodes the whole cropped file into a bitmap for the preview.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        frontImage.setImageBitmap(bitmap);
                    } else {
                        backImageFile = file;
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        backImage.setImageBitmap(bitmap);
                    }
                } else {
                    AppUtils.customToast(context, "Please select image again...");
                }
            } catch (Exception e) {
                AppUtils.showLog(TAG, e.getMessage());
            }
        }

        // Croperino request codes: 1 = take photo, 2 = pick from gallery, 3 = crop
        switch (requestCode) {
            // The camera photo is already in the Croperino temp file, so it goes straight to the
            // Croperino crop screen.
            case 1:
                if (resultCode == Activity.RESULT_OK) {

                    Croperino.runCropImage(CroperinoFileUtil.getTempFile(), (Activity)context, false, 0, 0, R.color.font_color, R.color.white);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery image is first copied into the same temp file, so both the
                    // camera and gallery paths crop one file.
                    CroperinoFileUtil.newGalleryFile(data, (Activity)context);
                    Croperino.runCropImage(CroperinoFileUtil.getTempFile(), (Activity)context, false, 0,0, R.color.font_color, R.color.white);
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // After the Croperino crop, only the ImageView is updated from the temp file.
                    // frontImageFile and backImageFile are left unchanged, so submitDetails still
                    // depends on an image picked through the CropImage path.
                    Uri uri = Uri.fromFile(CroperinoFileUtil.getTempFile());
                    if (fileType == 1) {
                        frontImage.setImageURI(uri);
                    } else {
                        backImage.setImageURI(uri);
                    }
                }
                break;
        }
    }

    /**
     * Restores all three chips to the unselected colour and background. It leaves documentType
     * alone, so each caller sets it right after highlighting a chip.
     */
    void reset() {
        panCard.setTextColor(context.getColor(R.color.blue_text_color));
        aadharCard.setTextColor(context.getColor(R.color.blue_text_color));
        voterID.setTextColor(context.getColor(R.color.blue_text_color));

        panCard.setBackground(context.getDrawable(R.drawable.edit_bg));
        aadharCard.setBackground(context.getDrawable(R.drawable.edit_bg));
        voterID.setBackground(context.getDrawable(R.drawable.edit_bg));
    }

    /**
     * Builds a multipart POST with an Authorization header, three text fields and two file parts.
     * Volley reads the overridden maps when it sends the request, so they pick up the current
     * documentType and files at that moment.
     */
    void submitDetails() {
        // Both sides are uploaded, so both must be picked first.
        if (frontImageFile == null || backImageFile == null) {
            AppUtils.customToast(context, "Please select front and back image first");
            return;
        }
        // Every response and error path below dismisses this dialog first.
        progressDialog.show();
        String url = Constant.base_url + Constant.uploadIdProof;
        AppUtils.showLog(TAG, url);
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                progressDialog.dismiss();
                String resultResponse = null;
                try {
                    // Decodes the body with the charset named in the response headers.
                    resultResponse = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
                AppUtils.showLog(TAG, resultResponse);
                try {
                    JSONObject responseJson = new JSONObject(resultResponse);
                    // Only when the server message equals this exact text is the local flag set to
                    // 0. The getIDDetails reload that follows then finds flag 0, locks the form
                    // and shows the green "sent for verification" note.
                    if (responseJson.getBoolean("status")) {
                        AppUtils.showSuccess(context, responseJson.getString("message"));

                        if (responseJson.getString("message").equals("Your idProof details has been updated.")) {
                            session.setPANVerified(0);
                        }

                        getIDDetails();

                    } else {
                        AppUtils.showError(context, responseJson.getString("message"));
                    }
                } catch (JSONException e) {
                    // An unparsable body offers a retry that resends the whole upload, images
                    // included.
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitDetails();
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, error.getMessage());
                AppUtils.showLog(TAG, error.toString());

                // A 401 logs the session out, opens LoginActivity and calls finishAffinity to
                // close this task's activities. Any other HTTP status, and failures with no
                // response at all, such as timeouts, get the retry dialog instead.
                if (error.networkResponse != null) {
                    if (error.networkResponse.statusCode == 401) {
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else {
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitDetails();
                            }
                        });
                    }
                } else {
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitDetails();
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("Authorization", session.getUserAuth());
                AppUtils.showLog("header", map.toString());

                return map;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("typename", "IdProof");
                map.put("type", documentType);
                map.put("comment", "this");
                AppUtils.showLog("params", map.toString());
                return map;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> map = new HashMap<>();
                map.put("front", new DataPart("front_image.png", convertToByte(frontImageFile.getAbsolutePath()), "image/jpg"));
                map.put("back", new DataPart("back_image.png", convertToByte(backImageFile.getAbsolutePath()), "image/jpg"));
                return map;
            }
        };

        // No caching. The retry policy passes an initial timeout of 0 and allows one retry with
        // the default backoff multiplier.
        multipartRequest.setShouldCache(false);
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(multipartRequest);
    }

    /**
     * Allocates a buffer of file.length() bytes and fills it with one read call. If opening or
     * reading fails, the stack trace is printed and the buffer is still returned. A missing file
     * has length 0, so it yields an empty array.
     */
    public byte[] convertToByte(String filePath) {
        File file = new File(filePath);
        int size = (int) file.length();
        byte[] data = new byte[size];
        try (InputStream inputStream = new FileInputStream(file)) {
            inputStream.read(data);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Fetches the stored ID proof with a GET carrying the Authorization header, then rebuilds the
     * chip selection and lock state from it. When "status" is false, nothing on screen changes
     * apart from the log.
     */
    void getIDDetails() {

        progressDialog.show();
        String url = Constant.base_url + Constant.getIdProofDetails;
        AppUtils.showLog("Url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        AppUtils.showLog(TAG, response);
                        try {
                            JSONObject responseJson = new JSONObject(response);
                            if (responseJson.getBoolean("status")) {
                                // If "data" or any of the keys read below is missing, a
                                // JSONException is thrown and the retry dialog is shown.
                                JSONObject dataObj = responseJson.getJSONObject("data");

                                // The stored type restores the chip. Any value other than PAN or
                                // AADHAAR selects voter ID.
                                if (dataObj.getString("type").equals("PAN")) {
                                    reset();
                                    panCard.setTextColor(context.getColor(R.color.black));
                                    panCard.setBackground(context.getDrawable(R.drawable.gradient_button));
                                    documentType = "PAN";
                                } else if (dataObj.getString("type").equals("AADHAAR")) {
                                    reset();
                                    aadharCard.setTextColor(context.getColor(R.color.black));
                                    aadharCard.setBackground(context.getDrawable(R.drawable.gradient_button));
                                    documentType = "AADHAAR";
                                } else {
                                    reset();
                                    voterID.setTextColor(context.getColor(R.color.black));
                                    voterID.setBackground(context.getDrawable(R.drawable.gradient_button));
                                    documentType = "VOTERID";
                                }

                                // Flag 0 or 1 disables the chips and both image rows, loads the
                                // stored images by URL with Picasso, and hides submit, so the
                                // record cannot be edited. For flag 2 these stay enabled and only
                                // rejectedDetails is shown with its layout text. For example, flag
                                // 0 runs both this block and the green note below.
                                if(session.getPANVerified() == 1 || session.getPANVerified() == 0) {
                                    panCard.setEnabled(false);
                                    aadharCard.setEnabled(false);
                                    voterID.setEnabled(false);

                                    frontImageLL.setEnabled(false);
                                    backImageLL.setEnabled(false);

                                    Picasso.get().load(dataObj.getString("frontImage")).into(frontImage);
                                    Picasso.get().load(dataObj.getString("backImage")).into(backImage);

                                    btnSubmit.setVisibility(View.GONE);

                                }
                                // Overrides the layout text and colour of rejectedDetails with a
                                // green pending message.
                                if(session.getPANVerified() == 0){
                                    rejectedDetails.setVisibility(View.VISIBLE);
                                    rejectedDetails.setText("Your details sent for verification");
                                    rejectedDetails.setTextColor(context.getColor(R.color.green_color));
                                }
                                if(session.getPANVerified() == 2){
                                    rejectedDetails.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            AppUtils.showLog(TAG, e.getMessage());
                            AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getIDDetails();
                                }
                            });
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, error.getMessage());
                AppUtils.showLog(TAG, error.toString());

                // Same handling as the upload errors: a 401 ends the session, and everything else
                // offers a retry of this fetch.
                if (error.networkResponse != null) {
                    if (error.networkResponse.statusCode == 401) {
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else {
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getIDDetails();
                            }
                        });
                    }
                } else {
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getIDDetails();
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("Authorization", session.getUserAuth());
                AppUtils.showLog("header", map.toString());

                return map;
            }
        };

        // Same cache and retry settings as the upload request.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        requestQueue.add(stringRequest);
    }
}
