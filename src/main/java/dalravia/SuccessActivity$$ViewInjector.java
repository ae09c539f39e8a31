/*
 * Binds the success screen's views into SuccessActivity's fields. inject finds each required view
 * by id through the finder, casts it to the field's type and assigns it, and reset nulls the same
 * six fields.
 */
package dalravia;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanozo.jlcdjr.R;

public class SuccessActivity$$ViewInjector {

  /**
   * A missing id makes the lookup fail, and a view of another class fails at the cast. The quoted
   * text names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final SuccessActivity target, Object source) {
          View view;
    view = finder.findRequiredView(source, R.id.bg3, "field 'bg3'");
    target.bg3 = (ImageView) view;

    view = finder.findRequiredView(source, R.id.space, "field 'space'");
    target.space = (Space) view;

    view = finder.findRequiredView(source, R.id.imageView5, "field 'imageView5'");
    target.imageView5 = (ImageView) view;

    view = finder.findRequiredView(source, R.id.t2, "field 't2'");
    target.t2 = (TextView) view;

    view = finder.findRequiredView(source, R.id.t4, "field 't4'");
    target.t4 = (TextView) view;

    view = finder.findRequiredView(source, R.id.minafeilingqu, "field 'minafeilingqu'");
    target.minafeilingqu = (Button) view;
  }

  public static void reset(SuccessActivity target) {
    target.bg3 = null;
    target.space = null;
    target.imageView5 = null;
    target.t2 = null;
    target.t4 = null;
    target.minafeilingqu = null;
  }
}
