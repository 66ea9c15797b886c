// Stand-in for SlimAdapter (net.idik.lib.slimadapter, not served by Maven Central): a RecyclerView adapter that inflates the
// layout registered for an item's type and lets that type's SlimInjector bind it.
package net.idik.lib.slimadapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SlimAdapter extends RecyclerView.Adapter<SlimAdapter.SlimViewHolder> {
    private final List<Class<?>> types = new ArrayList<>();
    private final List<Integer> layouts = new ArrayList<>();
    private final List<SlimInjector> injectors = new ArrayList<>();
    private List<?> data = new ArrayList<>();

    public static SlimAdapter create() {
        return new SlimAdapter();
    }

    public <T> SlimAdapter register(int layoutRes, SlimInjector<T> injector) {
        this.types.add(dataTypeOf(injector));
        this.layouts.add(layoutRes);
        this.injectors.add(injector);
        return this;
    }

    public SlimAdapter attachTo(RecyclerView... recyclerViews) {
        for (RecyclerView recyclerView : recyclerViews) {
            recyclerView.setAdapter(this);
        }
        return this;
    }

    public SlimAdapter updateData(List<?> data) {
        this.data = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
        return this;
    }

    public List<?> getData() {
        return this.data;
    }

    public Object getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = this.data.get(position);
        for (int i = 0; i < this.types.size(); i++) {
            if (this.types.get(i).isInstance(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No injector registered for " + (item == null ? "null" : item.getClass().getName()));
    }

    @Override
    public SlimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layouts.get(viewType), parent, false);
        return new SlimViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(SlimViewHolder holder, int position) {
        this.injectors.get(getItemViewType(position)).onInject(this.data.get(position), (IViewInjector) holder.injector);
    }

    /** The data type an injector takes, read from its SlimInjector<T> declaration (Object when it is not declared). */
    private static Class<?> dataTypeOf(SlimInjector<?> injector) {
        for (Class<?> c = injector.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == SlimInjector.class) {
                    Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    return arg instanceof Class ? (Class<?>) arg : Object.class;
                }
            }
        }
        return Object.class;
    }

    public static class SlimViewHolder extends RecyclerView.ViewHolder {
        final ViewInjector injector;

        SlimViewHolder(View itemView) {
            super(itemView);
            this.injector = new ViewInjector(itemView);
        }
    }

    /**
     * This stub only sets text, images, visibility and click handlers, or runs a given action. The
     * library's view injector also has setters such as text color, alpha, background and checked
     * state, which are left out here.
     */
    static final class ViewInjector implements IViewInjector<ViewInjector> {
        private final View root;
        private final SparseArray<View> views = new SparseArray<>();

        ViewInjector(View root) {
            this.root = root;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends View> T findViewById(int id) {
            View view = this.views.get(id);
            if (view == null) {
                view = this.root.getId() == id ? this.root : this.root.findViewById(id);
                this.views.put(id, view);
            }
            return (T) view;
        }

        @Override
        public ViewInjector text(int id, CharSequence text) {
            ((TextView) findViewById(id)).setText(text);
            return this;
        }

        @Override
        public ViewInjector image(int id, int res) {
            ((ImageView) findViewById(id)).setImageResource(res);
            return this;
        }

        @Override
        public ViewInjector visible(int id) {
            findViewById(id).setVisibility(View.VISIBLE);
            return this;
        }

        @Override
        public ViewInjector invisible(int id) {
            findViewById(id).setVisibility(View.INVISIBLE);
            return this;
        }

        @Override
        public ViewInjector gone(int id) {
            findViewById(id).setVisibility(View.GONE);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <V extends View> ViewInjector with(int id, Action<V> action) {
            action.action((V) findViewById(id));
            return this;
        }

        @Override
        public ViewInjector clicked(int id, View.OnClickListener listener) {
            findViewById(id).setOnClickListener(listener);
            return this;
        }

        @Override
        public ViewInjector longClicked(int id, View.OnLongClickListener listener) {
            findViewById(id).setOnLongClickListener(listener);
            return this;
        }
    }
}
