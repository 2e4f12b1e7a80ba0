/*
 * Shows inbox messages in a RecyclerView, with the list diffed by message token, and reports a tap
 * on a row's dismiss button through an optional callback. Each holder keeps the message it last
 * bound, so the click handler passes on the message shown in that row.
 */
package com.zalmetix.library.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmetix.decatur.object.Message;
import com.zalmetix.library.R;

public class InboxAdapter extends ListAdapter<Message, InboxAdapter.MessageViewHolder>
{

	/**
	 * Both checks compare only tokens, so a new list that keeps a token counts as unchanged for
	 * that message and its row is not bound again.
	 */
	static DiffUtil.ItemCallback<Message> DIFF_CALLBACK = new DiffUtil.ItemCallback<Message>()
	{
		@Override
		public boolean areItemsTheSame(Message oldItem, Message newItem)
		{
			return oldItem.getToken() == newItem.getToken();

		}

		@Override
		public boolean areContentsTheSame(Message oldItem, Message newItem)
		{
			return oldItem.getToken() == newItem.getToken();
		}
	};

	public interface DismissCallback
	{
		void onDismiss(Message message);
	}

	/**
	 * Optional; with none set, dismiss clicks do nothing.
	 */
	private DismissCallback mDismissCallback;

	public InboxAdapter()
	{
		super(DIFF_CALLBACK);
	}

	public void setDismissCallback(DismissCallback dismissCallback)
	{
		mDismissCallback = dismissCallback;
	}

	@NonNull
	@Override
	public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_inbox, parent, false);

		return new MessageViewHolder(v);
	}

	@Override
	public void onBindViewHolder(MessageViewHolder holder, int position)
	{
		// getItem reads from the list last submitted to the ListAdapter.
		holder.bindViewHolder(getItem(position));
	}

	public class MessageViewHolder extends RecyclerView.ViewHolder
	{
		private Message mMessage;
		private TextView mSenderText;
		private TextView mMessageText;
		private ImageView mPriority;
		private ImageView mDismiss;

		MessageViewHolder(View view)
		{
			super(view);

			mSenderText = view.findViewById(R.id.sender);
			mMessageText = view.findViewById(R.id.message);
			mPriority = view.findViewById(R.id.icon);
			mDismiss = view.findViewById(R.id.dismiss);

		}

		void bindViewHolder(Message message)
		{
			// Kept so a later dismiss reports the message this row shows now, even after
			// recycling.
			mMessage = message;

			mMessageText.setText(message.getText());
			mSenderText.setText(message.getSender());

			// None and Information share the info icon; each other known priority has its own.
			if (message.getPriority() == Message.Priority.None)
				mPriority.setImageResource(R.drawable.ic_message_info);
			else if (message.getPriority() == Message.Priority.Information)
				mPriority.setImageResource(R.drawable.ic_message_info);
			else if (message.getPriority() == Message.Priority.Question)
				mPriority.setImageResource(R.drawable.ic_message_question);
			else if (message.getPriority() == Message.Priority.Warning)
				mPriority.setImageResource(R.drawable.ic_message_warning);
			else if (message.getPriority() == Message.Priority.Stop)
				mPriority.setImageResource(R.drawable.ic_message_stop);

			// The listener is replaced on each bind rather than added, so one click calls dismiss
			// once.
			mDismiss.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dismiss();
				}
			});
		}

		public void dismiss()
		{
			// Reads the adapter's callback at click time, so one set after binding still takes
			// effect.
			if (mDismissCallback != null)
				mDismissCallback.onDismiss(mMessage);
		}
	}
}
