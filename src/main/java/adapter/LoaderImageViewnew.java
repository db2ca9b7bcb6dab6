/*
 * Adds nothing to LoaderImageView; its two-argument constructor lets layout inflation build it
 * from XML attributes.
 */
package adapter;

import android.content.Context;
import android.util.AttributeSet;

import com.ellarel.gsfc.LoaderImageView;

/**
 * The loading image of the enlarged-picture dialog (layout customdialog1).
 */
public class LoaderImageViewnew extends LoaderImageView {
	public LoaderImageViewnew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
