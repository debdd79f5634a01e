// Stand-in for com.canhub.cropper's CropImageView (not served here): only the option values that callers pass.
package com.canhub.cropper;

public class CropImageView {

    public enum ScaleType { FIT_CENTER }

    public enum Guidelines { ON }
}
