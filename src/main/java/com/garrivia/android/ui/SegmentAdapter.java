/*
 * Lists a segment: an overview row at position 0, then for a route each section's optional title
 * header followed by its trails. The constructor walks the sections once to record which positions
 * hold headers and which positions end a section, and the view type, divider and binding logic all
 * read those two tables. For a trail, which has no sections, only the overview row exists.
 */
package com.garrivia.android.ui;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrivia.android.R;
import com.garrivia.android.model.BasicTrail;
import com.garrivia.android.model.Route;
import com.garrivia.android.model.Section;
import com.garrivia.android.model.Trail;
import com.garrivia.android.ui.widget.SegmentOverview;
import com.garrivia.android.util.StageColors;

import java.util.ArrayList;
import java.util.List;

public class SegmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	final SegmentActivity activity;
	/**
	 * Starts at one for the overview row.
	 */
	private int positionCount = 1;
	/**
	 * Maps the position of each titled section's header to its section.
	 */
	private android.support.v4.util.SimpleArrayMap<Integer, Section> sectionTitles = new android.support.v4.util.SimpleArrayMap<>();
	/**
	 * The position of the last row of each section, used to mark section ends.
	 */
	private List<Integer> sectionEnds = new ArrayList<>();

	public SegmentAdapter(SegmentActivity activity) {
		super();
		this.activity = activity;
		if (!(this.activity.segment instanceof Trail)){
			List<Section> sections = ((Route)this.activity.segment).getSections();
			for (int i = 0, l = sections.size(); i < l; i++){
				Section section = sections.get(i);
				if (!TextUtils.isEmpty(section.getTitle())){
					// Only sections with a title get a header row. Sections A (titled, 3 trails)
					// then B (untitled, 2 trails) give header 1, A's trails 2 to 4, B's trails 5
					// to 6, ends [4, 6] and a count of 7.
					this.sectionTitles.put(this.positionCount++, section);
				}
				this.positionCount += section.getTrails().size();
				this.sectionEnds.add(this.positionCount - 1);
			}
		}
	}
	/**
	 * Counts positions with the overview row left out: in the example, index 1 is A's first trail
	 * and index 4 is B's first. It returns null for a header index or a number past the end, and
	 * it assumes the segment is a Route.
	 */
	final BasicTrail getTrailAt(int position){
		List<Section> sections = ((Route)this.activity.segment).getSections();

		for (int x = 0, index = 0, l = sections.size(); x < l; x++){
			Section section = sections.get(x);
			if (!TextUtils.isEmpty(section.getTitle())) {
				index++;
			}
			for (int trailIndex = 0, trailLength = section.getTrails().size(); trailIndex < trailLength; trailIndex++, index++){
				if (index == position){
					return section.getTrails().get(trailIndex);
				}
			}
		}
		return null;
	}

	@Override
	public int getItemCount() {
		return this.positionCount;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is the overview, 2 a section header, 3 the last row of a section, and 1 any other
		// trail; the header check comes first.
		return position == 0 ?
				0 :
				(this.sectionTitles.get(position) != null ? 2 : (
					this.sectionEnds.contains(position) ? 3 : 1
				));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		RecyclerView.ViewHolder viewHolder;
		// Types 1 and 3 share a layout; the difference is read only when drawing dividers.
		if (i == 1 || i == 3) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.abc_search_dropdown_item_icons_2line, viewGroup, false);
			viewHolder = new SegmentActivity.VHItem(this.activity, view);
		} else if(i == 0){
			// The overview is bound once here, not on each bind, since onBindViewHolder leaves it
			// alone.
			SegmentOverview segmentOverview = new SegmentOverview(viewGroup);
			viewHolder = segmentOverview;
			segmentOverview.setActivity(activity);
			segmentOverview.bind(this.activity.segment, this.activity.firstStart);
		} else if(i == 2) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_route_section,
					viewGroup, false);
			viewHolder = new SegmentSectionHeaderHolder(this.activity, view);
		} else{
			throw new RuntimeException("there is no type that matches the type " + i + " + make sure your using types correctly");
		}

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		if (viewHolder instanceof SegmentActivity.VHItem){
			((SegmentActivity.VHItem) viewHolder).bind(getTrailAt(i - 1));
			((SegmentActivity.VHItem) viewHolder).itemView.setOnClickListener(new SegmentItemClickListener(this, i));
		} else if(viewHolder instanceof SegmentOverview){

		} else if(viewHolder instanceof SegmentSectionHeaderHolder){
			Section section = this.sectionTitles.get(i);
			// Counts titled sections up to and including this one, so the first titled section
			// gets colour 0. With A titled, B untitled, C titled, C gets 1.
			int stageIndex = -1;
			for (Section iSection : ((Route)this.activity.segment).getSections()){
				if (!TextUtils.isEmpty(iSection.getTitle())){
					stageIndex++;
				}
				// The match relies on Section.equals.
				if (iSection.equals(section)){
					break;
				}
			}
			viewHolder.itemView.findViewById(R.id.color).setBackgroundResource(StageColors.getStageColor(stageIndex));
			((TextView)viewHolder.itemView.findViewById(R.id.title)).setText(section.getTitle());
		}
	}
}
