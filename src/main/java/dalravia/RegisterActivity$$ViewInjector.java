/*
 * Binds the register screen's views into RegisterActivity's fields and clears them again. inject
 * looks up each view by its id through the finder, casts it to the field's type and assigns it.
 * reset sets every one of those fields back to null.
 */
package dalravia;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanozo.jlcdjr.R;

public class RegisterActivity$$ViewInjector {

  /**
   * Each lookup is required, so a layout without any of these ids makes inject fail, and a view of
   * another class fails at the cast. The quoted name only labels the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
          View view;
    view = finder.findRequiredView(source, R.id.bg3, "field 'bg3'");
    target.bg3 = (ImageView) view;

    view = finder.findRequiredView(source, R.id.space, "field 'space'");
    target.space = (Space) view;

    view = finder.findRequiredView(source, R.id.imageView5, "field 'imageView5'");
    target.imageView5 = (ImageView) view;

    view = finder.findRequiredView(source, R.id.t2, "field 't2'");
    target.t2 = (TextView) view;

    view = finder.findRequiredView(source, R.id.t3, "field 't3'");
    target.t3 = (TextView) view;

    view = finder.findRequiredView(source, R.id.etcode, "field 'etcode'");
    target.etcode = (EditText) view;

    view = finder.findRequiredView(source, R.id.yanzhengma, "field 'yanzhengma'");
    target.yanzhengma = (TextView) view;

    view = finder.findRequiredView(source, R.id.etview, "field 'etview'");
    target.etview = (EditText) view;

    view = finder.findRequiredView(source, R.id.minafeilingqu, "field 'minafeilingqu'");
    target.minafeilingqu = (Button) view;
  }

  public static void reset(RegisterActivity target) {
    target.bg3 = null;
    target.space = null;
    target.imageView5 = null;
    target.t2 = null;
    target.t3 = null;
    target.etcode = null;
    target.yanzhengma = null;
    target.etview = null;
    target.minafeilingqu = null;
  }
}
