/*
 * Shows one list of the main screen. newInstance stores the list key in the arguments. That key
 * picks the presenter from the parent MainFragment's component and the title from
 * R.array.main_lists, and it is sent back with each tapped item through MainFragmentHelper. The
 * presenter pushes items through showItems into an ArrayAdapter built by AudioFragmentHelper. The
 * fragment relies on being a child of MainFragment, whose component must exist before onAttach and
 * createPresenter run here.
 */
package mp3.cutter.editor.presentation.main.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

import mp3.cutter.editor.R;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.presentation.base.BaseFragment;
import mp3.cutter.editor.presentation.main.presenter.AudioListPresenter;
import mp3.cutter.editor.presentation.main.view.AudioListView;

/**
 * One list of the main screen, by its key (0 device files, 1 recordings, 2 edited files). A tap on
 * an item hands it to the main screen.
 */
public class AudioFragment extends BaseFragment implements AudioListView {

    @Inject
    MainFragmentHelper mainFragmentHelper;
    @Inject
    AudioFragmentHelper audioFragmentHelper;

    @BindView(R.id.list_title)
    TextView title;
    @BindView(R.id.list_items)
    ListView list;
    @BindView(R.id.list_empty)
    TextView empty;

    AudioListPresenter presenter;

    private ArrayAdapter<AudioItem> adapter;
    private Unbinder unbinder;

    /**
     * The key is stored in the arguments so that it is still there when the system recreates the
     * fragment.
     */
    public static AudioFragment newInstance(int index) {
        AudioFragment fragment = new AudioFragment();
        Bundle args = new Bundle();
        args.putInt("list_index", index);
        fragment.setArguments(args);
        return fragment;
    }

    private int getIndex() {
        return getArguments().getInt("list_index");
    }

    @Override
    public AudioListPresenter createPresenter() {
        // The cast throws if the parent is not a MainFragment, and get returns null for a key the
        // map lacks.
        return ((MainFragment) getParentFragment()).component.audioListPresenters().get(getIndex());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((MainFragment) getParentFragment()).component.inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_audio, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The key also indexes the title array, so key 2 shows its third entry; a key past the
        // array's end throws.
        title.setText(getResources().getStringArray(R.array.main_lists)[getIndex()]);
        adapter = audioFragmentHelper.createAdapter(getContext());
        list.setAdapter(adapter);
        // With no items, the empty text is shown in place of the list.
        list.setEmptyView(empty);
        list.setOnItemClickListener((parent, row, position, id) ->
                mainFragmentHelper.onItemPicked(getIndex(), adapter.getItem(position)));
        return view;
    }

    @Override
    public void showItems(List<AudioItem> items) {
        // Clearing first replaces the whole list on each emission rather than appending to it.
        adapter.clear();
        adapter.addAll(items);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
