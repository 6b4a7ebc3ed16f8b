package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.welvevio.kqcj.R;

/**
 * Views of fragment_taxi_map, the taxi tab: the map with its centre pin, the now and booked tabs,
 * the start, time and destination rows, and the bar of an order in progress. The fields keep the
 * one-letter names TaxiMapFragment reads; each id says what the view is.
 */
public final class FragmentTaxiMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View b;

  @NonNull
  public final LinearLayout c;

  @NonNull
  public final LinearLayout d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final ImageView f;

  @NonNull
  public final LinearLayout g;

  @NonNull
  public final View h;

  @NonNull
  public final View i;

  @NonNull
  public final LinearLayout k;

  @NonNull
  public final View l;

  @NonNull
  public final LinearLayout o;

  @NonNull
  public final LinearLayout p;

  @NonNull
  public final TextView q;

  @NonNull
  public final LinearLayout r;

  @NonNull
  public final LinearLayout t;

  @NonNull
  public final MapView u;

  @NonNull
  public final TextView x;

  @NonNull
  public final TextView y;

  @NonNull
  public final TextView z;

  @NonNull
  public final TextView A;

  @NonNull
  public final TextView B;

  @NonNull
  public final TextView C;

  @NonNull
  public final TextView D;

  @NonNull
  public final TextView E;

  @NonNull
  public final TextView F;

  @NonNull
  public final TextView H;

  @NonNull
  public final TextView I;

  @NonNull
  public final View J;

  private FragmentTaxiMapBinding(@NonNull FrameLayout rootView, @NonNull View b,
      @NonNull LinearLayout c, @NonNull LinearLayout d, @NonNull ImageView e, @NonNull ImageView f,
      @NonNull LinearLayout g, @NonNull View h, @NonNull View i, @NonNull LinearLayout k,
      @NonNull View l, @NonNull LinearLayout o, @NonNull LinearLayout p, @NonNull TextView q,
      @NonNull LinearLayout r, @NonNull LinearLayout t, @NonNull MapView u, @NonNull TextView x,
      @NonNull TextView y, @NonNull TextView z, @NonNull TextView A, @NonNull TextView B,
      @NonNull TextView C, @NonNull TextView D, @NonNull TextView E, @NonNull TextView F,
      @NonNull TextView H, @NonNull TextView I, @NonNull View J) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.k = k;
    this.l = l;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.t = t;
    this.u = u;
    this.x = x;
    this.y = y;
    this.z = z;
    this.A = A;
    this.B = B;
    this.C = C;
    this.D = D;
    this.E = E;
    this.F = F;
    this.H = H;
    this.I = I;
    this.J = J;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxiMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxiMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, then added to the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_taxi_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxiMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.v_now_order_gap;
      View b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.ll_now_order;
      LinearLayout c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.ll_call_panel;
      LinearLayout d = rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      id = R.id.iv_my_location;
      ImageView e = rootView.findViewById(id);
      if (e == null) {
        break missingId;
      }

      id = R.id.iv_center_pin;
      ImageView f = rootView.findViewById(id);
      if (f == null) {
        break missingId;
      }

      id = R.id.ll_go_time;
      LinearLayout g = rootView.findViewById(id);
      if (g == null) {
        break missingId;
      }

      id = R.id.v_go_time_line;
      View h = rootView.findViewById(id);
      if (h == null) {
        break missingId;
      }

      id = R.id.v_tab_now_indicator;
      View i = rootView.findViewById(id);
      if (i == null) {
        break missingId;
      }

      id = R.id.ll_tab_book;
      LinearLayout k = rootView.findViewById(id);
      if (k == null) {
        break missingId;
      }

      id = R.id.v_tab_book_indicator;
      View l = rootView.findViewById(id);
      if (l == null) {
        break missingId;
      }

      id = R.id.ll_pin_info;
      LinearLayout o = rootView.findViewById(id);
      if (o == null) {
        break missingId;
      }

      id = R.id.ll_tab_now;
      LinearLayout p = rootView.findViewById(id);
      if (p == null) {
        break missingId;
      }

      id = R.id.tv_security;
      TextView q = rootView.findViewById(id);
      if (q == null) {
        break missingId;
      }

      id = R.id.ll_start_location;
      LinearLayout r = rootView.findViewById(id);
      if (r == null) {
        break missingId;
      }

      id = R.id.ll_end_location;
      LinearLayout t = rootView.findViewById(id);
      if (t == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView u = rootView.findViewById(id);
      if (u == null) {
        break missingId;
      }

      id = R.id.tv_now_order_end;
      TextView x = rootView.findViewById(id);
      if (x == null) {
        break missingId;
      }

      id = R.id.tv_end_location;
      TextView y = rootView.findViewById(id);
      if (y == null) {
        break missingId;
      }

      id = R.id.tv_tab_book;
      TextView z = rootView.findViewById(id);
      if (z == null) {
        break missingId;
      }

      id = R.id.tv_go_time;
      TextView A = rootView.findViewById(id);
      if (A == null) {
        break missingId;
      }

      id = R.id.tv_now_order_go_pay;
      TextView B = rootView.findViewById(id);
      if (B == null) {
        break missingId;
      }

      id = R.id.tv_pin_info;
      TextView C = rootView.findViewById(id);
      if (C == null) {
        break missingId;
      }

      id = R.id.tv_tab_now;
      TextView D = rootView.findViewById(id);
      if (D == null) {
        break missingId;
      }

      id = R.id.tv_now_order_start;
      TextView E = rootView.findViewById(id);
      if (E == null) {
        break missingId;
      }

      id = R.id.tv_now_order_pay_hint;
      TextView F = rootView.findViewById(id);
      if (F == null) {
        break missingId;
      }

      id = R.id.tv_start_location;
      TextView H = rootView.findViewById(id);
      if (H == null) {
        break missingId;
      }

      id = R.id.tv_now_order_title;
      TextView I = rootView.findViewById(id);
      if (I == null) {
        break missingId;
      }

      id = R.id.v_now_order_pay_line;
      View J = rootView.findViewById(id);
      if (J == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws.
      return new FragmentTaxiMapBinding((FrameLayout) rootView, b, c, d, e, f, g, h, i, k, l, o, p,
          q, r, t, u, x, y, z, A, B, C, D, E, F, H, I, J);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
