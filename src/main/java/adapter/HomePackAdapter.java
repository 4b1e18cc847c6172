/*
 * Each pack row's item binding is kept as the view's tag. Its tray image is loaded with Glide from
 * a URL or a local File. getItemCount reads mFooterLayout on every call, so a footer added or
 * emptied later changes the count only once the adapter is notified. Clicks are reported through
 * mOnItemClickListener with the row's current binding position.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlalor.emojigif.databinding.ItemMainContentBinding;

import java.io.File;
import java.util.List;

import app.sticker.pack.TemplateConfig;
import files.FilePaths;
import manager.PathHelper;

/**
 * A row of the older home screen (MainActivity): one item per pack (tray image and name) and, after the packs, the
 * footer views put into mFooterLayout. A click on a pack goes to mOnItemClickListener with its position.
 */
public class HomePackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(HomePackAdapter adapter, int position);
    }

    public final List<TemplateConfig> data;
    public final boolean isGif;
    public LinearLayout mFooterLayout;
    public OnItemClickListener mOnItemClickListener;

    public HomePackAdapter(List<TemplateConfig> data, boolean isGif) {
        this.data = data;
        this.isGif = isGif;
    }

    @Override
    public int getItemCount() {
        // With 3 packs and a footer holding two children this is 4. A null or empty footer gives
        // 3, so no footer row is ever asked for.
        return data.size() + (mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the packs is the footer: with 3 packs, position 3 is type 1.
        return position < data.size() ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // There is at most one footer row, so the single mFooterLayout instance itself serves
            // as its item view.
            return new RecyclerView.ViewHolder(mFooterLayout) {
            };
        }
        ItemMainContentBinding binding = ItemMainContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(binding.getRoot()) {
        };
        // Keeping the binding in the tag lets onBindViewHolder reach the views of a recycled row
        // without inflating again.
        holder.itemView.setTag(binding);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured here, because rows shift
            // after inserts or removals. NO_POSITION, during a pending layout update, is ignored.
            int position = holder.getBindingAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(this, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer row has nothing to bind.
        if (position >= data.size()) {
            return;
        }
        TemplateConfig pack = data.get(position);
        ItemMainContentBinding binding = (ItemMainContentBinding) holder.itemView.getTag();
        binding.tvName.setText(pack.name);
        // a remote pack's tray image is on the server, a bundled one's in its folder
        Object tray = pack.fromStorage ? PathHelper.getPackUrl(pack.identifier) + "/" + pack.trayImageFile
                : new File(FilePaths.secondaryDir(pack.identifier), pack.trayImageFile);
        // Glide accepts both a URL string and a File as the model, so either branch above loads
        // the same way.
        Glide.with(binding.ivImage).load(tray).into(binding.ivImage);
    }
}
