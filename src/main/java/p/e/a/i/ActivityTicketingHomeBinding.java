// The ticketing home's binding (res/layout/activity_ticketing_home.xml) with the field names R8 gave it in the
// older program: t company, w pick-up and E drop stoppage, y passenger count with A more and z fewer, x the fare
// search, G the greeting, D the scroll view, F the toolbar.
package p.e.a.i;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.cyteto.jatriuser.R;

public final class ActivityTicketingHomeBinding extends ViewDataBinding {
    public final ImageView A;
    public final ScrollView D;
    public final TextView E;
    public final Toolbar F;
    public final TextView G;
    public final TextView t;
    public final TextView w;
    public final Button x;
    public final TextView y;
    public final ImageView z;

    private ActivityTicketingHomeBinding(View root) {
        super(root);
        A = root.findViewById(R.id.passenger_plus_btn);
        D = root.findViewById(R.id.ticketing_home_sv);
        E = root.findViewById(R.id.drop_stoppage_tv);
        F = root.findViewById(R.id.tool_bar);
        G = root.findViewById(R.id.hello_tv);
        t = root.findViewById(R.id.company_tv);
        w = root.findViewById(R.id.pick_stoppage_tv);
        x = root.findViewById(R.id.search_btn);
        y = root.findViewById(R.id.passenger_count_tv);
        z = root.findViewById(R.id.passenger_minus_btn);
    }

    public static ActivityTicketingHomeBinding bind(View root) {
        return new ActivityTicketingHomeBinding(root);
    }
}
