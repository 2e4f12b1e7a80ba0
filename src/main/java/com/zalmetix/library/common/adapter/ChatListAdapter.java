/*
 * Shows a chat history in a list, where each message has its sender's name drawn in a colour kept
 * per member, and smiley-parsed text is built when the message is added. The constructor and
 * addChatElement both send each message through populateColorAndSpan. That call gives a new member
 * the next colour in the palette and appends the message's parsed text to a parallel list. getView
 * reads the message, its earlier neighbour, the member colour and the parsed text for a position,
 * and hides the name label and divider when consecutive messages belong together. Subclasses
 * supply the join and leave format strings.
 */
package com.zalmetix.library.common.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmetix.decatur.object.ChatElement;
import com.zalmetix.library.R;
import com.zalmetix.library.common.util.SmileyFactory;
import com.zalmetix.library.view.LabeledTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ChatListAdapter extends BaseAdapter
{

	// Available colours for username in message
	private static final int[] COLORS =
	{
		0xff2c6dac, 0xff2eb62e, 0xffc43131, 0xffff0000, 0xffff6a00, 0xffffd800,
		0xffb6ff00, 0xff4cff00, 0xff00ff21, 0xff00ff90, 0xff00ffff, 0xff0094ff,
		0xff0026ff, 0xff4800ff, 0xffb200ff, 0xffff00dc, 0xffff006e
	};

	// Needed to cache member colours and associate consistent colour per member
	private ConcurrentHashMap<String, Integer> mMembers = new ConcurrentHashMap<String, Integer>();

	// Stack of chat messages
	private List<ChatElement> mHistory;

	// Coloured, pre-analysed smileys
	private List<Spannable> mSpannables;

	/**
	 * Constructor
	 */
	public ChatListAdapter(Context context, List<ChatElement> history)
	{
		mHistory = history;

		mSpannables = Collections.synchronizedList(new ArrayList<Spannable>());

		// Runs in history order so colours are handed out by first appearance and spannables line
		// up with their messages.
		for (ChatElement element : mHistory)
		{
			populateColorAndSpan(context, element);
		}

	}

	/**
	 * Add an element (message) into the Adapter. Also sets a suitable colour
	 * for its member and parses it for smilies
	 */
	public void addChatElement(Context context, ChatElement element)
	{
		// The message is appended before its spannable, so both lists grow by one and keep the
		// same index.
		mHistory.add(element);
		populateColorAndSpan(context, element);
	}

	/**
	 * Colours cycle through the 17-entry palette: the 17th new member gets index 16, and for the
	 * 18th the counter is reset so it gets index 0 again, sharing a colour with the first.
	 */
	private void populateColorAndSpan(Context context, ChatElement element)
	{
		if (!mMembers.containsKey(element.getMember()))
		{
			if (COLORS.length == colourCounter)
			{
				colourCounter = 0;
			}

			mMembers.put(element.getMember(), COLORS[colourCounter]);
			colourCounter++;
		}

		mSpannables.add(SmileyFactory.getSmiledText(context, element.getText()));
	}

	@Override
	public int getCount()
	{
		return mHistory.size();
	}

	/**
	 * Index of the next palette colour to hand out; used only by populateColorAndSpan.
	 */
	int colourCounter = 0;

	@Override
	public Object getItem(int position)
	{
		// Out-of-range positions yield null, which getView relies on for position - 1 at the top
		// of the list and for a cleared history.
		if (position >= mHistory.size() || position < 0)
			return null;
		else
			return mHistory.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_message, null);

		LabeledTextView message = (LabeledTextView) layout.findViewById(R.id.message);
		TextView label = message.getLabel();
		View divider = layout.findViewById(R.id.divider);
		divider.setVisibility(View.GONE);

		ChatElement element = (ChatElement) getItem(position);

		if (element == null)
		{
			// The adapter may have been cleared before this View is rendered.
			// Just return a hidden view in this case
			layout.setVisibility(View.GONE);
			return layout;
		}
		else
		{
			layout.setVisibility(View.VISIBLE);
		}

		// For position 0 this is null, so the first message always shows its label and divider.
		ChatElement before = (ChatElement) getItem(position - 1);

		boolean sameSentence = false;

		// Two neighbours form one run when both are system messages, or when both are normal
		// messages from the same member.
		if (before == null)
		{
			sameSentence = false;
		}
		else if (before.isSystemMessage() && element.isSystemMessage())
		{
			sameSentence = true;
		}
		else if (!before.isSystemMessage() && !element.isSystemMessage() && before.getMember().equals(element.getMember()))
		{
			sameSentence = true;
		}

		if (sameSentence)
		{
			// INVISIBLE rather than GONE keeps the label's space, so grouped messages stay aligned
			// under the first one's name.
			label.setVisibility(View.INVISIBLE);
			divider.setVisibility(View.GONE);
		}
		else
		{
			label.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		}

		if (element.isJoinMessage() || element.isLeaveMessage())
		{
			label.setText("");
			message.setText(getJoinOrLeaveSpannable(element, parent.getContext()));
			message.setTypeface(null, Typeface.NORMAL);
		}
		else if (element.isSystemMessage())
		{
			label.setText("");
			message.setText(element.getText());

			message.setTypeface(null, Typeface.BOLD);
		}
		else
		{
			label.setText(element.getMember());
			// The colour was stored when the message was added, so the lookup finds an entry for
			// every member in the history.
			label.setTextColor(mMembers.get(element.getMember()));
			// Uses the precomputed smiley text at the same position instead of parsing
			// element.getText() again.
			message.setText(mSpannables.get(position));
			message.setTypeface(null, Typeface.NORMAL);
		}

		message.setSingleLine(false);

		return layout;

	}

	/**
	 * Format text shown when a member has joined
	 */
	public abstract String getHasJoined();

	/**
	 * Format text shown when a member has left
	 */
	public abstract String getHasLeft();

	/**
	 * Retrieve the text to display when a user has either joined or left
	 */
	private Spannable getJoinOrLeaveSpannable(ChatElement element, Context context)
	{
		// The event string is a format with one string placeholder that receives the member name,
		// e.g. "%s has joined" with member "Ann" gives "Ann has joined".
		String event = element.isJoinMessage() ? getHasJoined() : getHasLeft();

		String member = element.getMember();

		String text = String.format(event, member);

		Spannable spans = Spannable.Factory.getInstance().newSpannable(text);

		// For Arabic the name is taken to sit at the end of the formatted text, so the last
		// member.length() characters are coloured; otherwise the first ones are, e.g. characters 0
		// to 3 for "Ann has joined".
		if (Locale.getDefault().getISO3Language().equalsIgnoreCase("ara"))
		{
			spans.setSpan(new ForegroundColorSpan(mMembers.get(member)), spans.length() - member.length(), spans.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		else
		{
			spans.setSpan(new ForegroundColorSpan(mMembers.get(member)), 0, member.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		return spans;
	}
}
