/*
 * Backs a leaderboard ListView with a list of Player objects. The constructor sorts the given list
 * in place by descending score and assigns ranks, with tied scores sharing a rank. It also
 * URL-decodes each name and, if a name matches the session's name, shows that player's rank in
 * Dialog.mTxtRank. getView only reads the prepared players, binding name, formatted score and rank
 * into recycled rows with alternating colors.
 */
package com.pridatra.dream.games.under.thesea.slots777.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridatra.dream.games.under.thesea.slots777.R;
import com.pridatra.dream.games.under.thesea.slots777.sync.Player;
import com.pridatra.dream.games.under.thesea.slots777.utils.Dialog;
import com.pridatra.dream.games.under.thesea.slots777.utils.Session;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LeaderBoardAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater;
	private NumberFormat mFormat;
	/**
	 * This is the same list object the caller passed, so the sort and the rank and name changes
	 * below are visible to the caller too.
	 */
	private List<Player> mPlayers;
	private Resources mRes;
	
	public LeaderBoardAdapter(Activity activity, List<Player> players){
		this.mPlayers = players;
		mInflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mRes = activity.getResources();
		// Uses US grouping, so a score of 12345 is shown as 12,345 whatever the device locale.
		mFormat = DecimalFormat.getInstance(Locale.US);
		
		// sort the list into descending order by score
		Collections.sort(mPlayers, new Comparator<Player>(){
			@Override
			public int compare(Player playerOne, Player playerTwo) {
				// Higher score sorts first.
				return Long.compare(playerTwo.score, playerOne.score);
			}
		});
		
		int preScore = 0;
		// Stays 0 unless a name matches, because assigned ranks start at 1; 0 therefore means the
		// session player was not found in the list.
		int playerRank=0;
		for(int i = 0;i<mPlayers.size();i++){
			Player player = mPlayers.get(i);
			Player prePlayer = null;
			
			try{
				// For i == 0 this get(-1) throws, the exception is caught, and prePlayer stays
				// null, so the first player always takes the else branch.
				prePlayer = mPlayers.get(i-1);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			int currentScore = (int) player.score;
			
			try{
				// Throws on the first iteration because prePlayer is null, leaving preScore at 0.
				preScore = (int) prePlayer.score;
			}catch(Exception e){
				e.printStackTrace();
			}
			
			// tied scores share the previous player's rank
			if(prePlayer != null && preScore == currentScore){
				
				try{
					mPlayers.get(i).rank = prePlayer.rank;
				}catch(Exception e){
					
				}
			}else{
				 // A new score takes its 1-based position, so scores 500, 300, 300, 100 get ranks
				 // 1, 2, 2, 4 rather than 1, 2, 2, 3.
				 mPlayers.get(i).rank = i+1;
			}
			
			try {
				// Decoding runs before the name comparison below, so an encoded name, such as one
				// using %20 for a space, can still match the session name.
				mPlayers.get(i).name = URLDecoder.decode(mPlayers.get(i).name, "utf-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			
			// if the player's name matches the logged in name, remember that player's rank
			if(mPlayers.get(i).name.equalsIgnoreCase(Session.getName())){
				// If several players match, the last one in sorted order decides the rank.
				playerRank = mPlayers.get(i).rank;
			}
		}
		
		if(playerRank != 0){
			// Writes to a static view held by Dialog, so that view must already exist when the
			// adapter is built.
			Dialog.mTxtRank.setText(""+playerRank);
		}
		
	}
	        
	  
	@Override
	public int getCount() {
		return mPlayers.size();
	}

	@Override
	public Object getItem(int position) {
		return mPlayers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;
		
		if(row == null){
			// Inflation and the findViewById lookups happen only for a new row; recycled rows
			// reuse the views cached in the holder tag.
			row = mInflater.inflate(R.layout.list_player, null);
			holder = new ViewHolder();
			holder.txtName = row.findViewById(R.id.txt_name);
			holder.txtScore = row.findViewById(R.id.txt_score);
			holder.txtRank= row.findViewById(R.id.txt_rank);
			row.setTag(holder);
		}else{
			holder=(ViewHolder)row.getTag();
		}

		Player player= mPlayers.get(position);
		
		holder.txtName.setText(player.name);
		holder.txtScore.setText(mFormat.format(player.score));
		holder.txtRank.setText(""+player.rank);
		
		// Colors are set on both branches because a recycled row keeps the colors of the position
		// it last showed.
		if ( position % 2 == 0 )
		{
			holder.txtName.setTextColor(mRes.getColor(R.color.blue));
			holder.txtScore.setTextColor(mRes.getColor(R.color.blue));
			holder.txtRank.setTextColor(mRes.getColor(R.color.blue));
			row.setBackgroundResource(R.drawable.list_lightblue);
		}
		else
		{
			holder.txtName.setTextColor(mRes.getColor(R.color.white));
			holder.txtScore.setTextColor(mRes.getColor(R.color.white));
			holder.txtRank.setTextColor(mRes.getColor(R.color.white));
			row.setBackgroundResource(R.drawable.list_darkblue);
		}
		
		return row;
	}

	
	static class ViewHolder{
		TextView txtName;
		TextView txtScore;
		TextView txtRank;
	}
}
