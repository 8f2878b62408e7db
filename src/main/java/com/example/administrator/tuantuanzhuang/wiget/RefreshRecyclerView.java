/*
 * Wraps whatever adapter is set in a FooterAdapter whose extra last row is the footer layout, and
 * watches scrolling to ask the listener for more rows. Three fields steer it: loadMoreEnable and
 * footerResource decide whether the footer row exists, and isLoadingMore blocks further requests
 * from the moment one is made until notifyData or setAdapter clears it. The wrapper forwards every
 * change the inner adapter announces, so the caller keeps updating its own adapter as usual.
 */
package com.example.administrator.tuantuanzhuang.wiget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带"加载更多"底部布局的RecyclerView。setAdapter 把传入的适配器包一层，在末尾加上
 * setFooterResource 给的布局；开启加载更多时，列表往上滑到最后一行就回调 OnLoadMoreListener，
 * 回调之后直到 notifyData() 或重新 setAdapter 之前不再回调。
 */
public class RefreshRecyclerView extends RecyclerView {

    private boolean loadMoreEnable;
    private int footerResource;
    private boolean isLoadingMore;
    private OnLoadMoreListener onLoadMoreListener;
    private FooterAdapter footerAdapter;

    public RefreshRecyclerView(Context context) {
        super(context);
        init();
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Registered once per view; the listener reads the fields at every scroll, so setters
        // called later take effect without registering again.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a scroll towards the end counts, not the layout pass that reports dy 0.
                if (dy <= 0 || !loadMoreEnable || isLoadingMore || onLoadMoreListener == null
                        || footerAdapter == null) {
                    return;
                }
                LayoutManager manager = getLayoutManager();
                // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, can
                // trigger; with any other manager no request is ever made.
                if (manager instanceof LinearLayoutManager) {
                    int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    // The last row is the footer when it exists, otherwise the last inner item.
                    // Example: 10 inner items with footer give a count of 11, so reaching position
                    // 10 triggers. last >= 0 matters for an empty list without footer: 0 minus 1
                    // equals the -1 returned when no row is visible.
                    if (last >= 0 && last == footerAdapter.getItemCount() - 1) {
                        isLoadingMore = true;
                        onLoadMoreListener.loadMoreListener();
                    }
                }
            }
        });
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        // The footer row appears or disappears with this flag, so the item count changes and has
        // to be announced.
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    public void setFooterResource(int footerResource) {
        // Read by hasFooter on every count; 0 means no footer row even when load more is enabled.
        this.footerResource = footerResource;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * 加载结束：允许下一次加载更多，并刷新列表
     */
    public void notifyData() {
        isLoadingMore = false;
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A new list starts with requests allowed again.
        isLoadingMore = false;
        // A null wrapper makes the scroll listener's null check stop all requests.
        if (adapter == null) {
            footerAdapter = null;
            super.setAdapter(null);
            return;
        }
        // Each call makes a new wrapper, which registers a new observer on the given adapter.
        footerAdapter = new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    public interface OnLoadMoreListener {
        void loadMoreListener();
    }

    /**
     * 包装适配器：内部适配器的行在前，底部布局在最后
     */
    private class FooterAdapter extends Adapter<ViewHolder> {
        /**
         * Inner adapters must not return this view type: their rows would get the footer layout
         * and be left unbound.
         */
        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
        private final Adapter inner;

        FooterAdapter(Adapter inner) {
            this.inner = inner;
            // Changes announced by the inner adapter (notifyDataSetChanged and the like) refresh
            // the wrapper too.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // The footer sits after all inner rows, so inner positions equal wrapper
                    // positions and range notices pass through unchanged.
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // The adapter API can announce only a single-item move, so a range move
                    // refreshes everything.
                    notifyDataSetChanged();
                }
            });
        }

        private boolean hasFooter() {
            // Evaluated on every call, so the count follows the flags at once.
            return loadMoreEnable && footerResource != 0;
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with 5 inner items, position 5 is the footer and positions 0 to 4 go to the
            // inner adapter.
            if (hasFooter() && position == inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                View footer = LayoutInflater.from(parent.getContext()).inflate(footerResource, parent, false);
                // ViewHolder is abstract, hence the empty subclass.
                return new ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The footer is a fixed layout and needs no binding.
            if (getItemViewType(position) == TYPE_FOOTER) {
                return;
            }
            inner.onBindViewHolder(holder, position);
        }
    }
}
