package gh.com.gulfhotel.Slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * One image slide of a daimajia SliderLayout. It uses the library's own slide layout (an image
 * with a loading bar); bindEventAndShow loads the image given to image(..) with Picasso.
 */
public class SliderView extends BaseSliderView {

    public SliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(com.daimajia.slider.library.R.layout.render_type_default, null);
        ImageView target = (ImageView) v.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_image);
        bindEventAndShow(v, target);
        return v;
    }
}
