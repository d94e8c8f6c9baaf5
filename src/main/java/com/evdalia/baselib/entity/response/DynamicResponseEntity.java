/*
 * Bundles one post: its content entity, its label entity and its list of media items. Each part is
 * a separate object set on its own, so any of them may be null, and the media list needs a null
 * check before iteration.
 */
package com.evdalia.baselib.entity.response;

import java.util.List;

public class DynamicResponseEntity {

	private DynamicContentInfoEntity ThreadsContentInfo;

	private DynamicLabelInfoEntity ThreadsLabelInfo;

	private List<DynamicMediaInfoEntity> ThreadsPicturesList;

	public DynamicContentInfoEntity getThreadsContentInfo() {
		return ThreadsContentInfo;
	}

	public void setThreadsContentInfo(DynamicContentInfoEntity threadsContentInfo) {
		ThreadsContentInfo = threadsContentInfo;
	}

	public DynamicLabelInfoEntity getThreadsLabelInfo() {
		return ThreadsLabelInfo;
	}

	public void setThreadsLabelInfo(DynamicLabelInfoEntity threadsLabelInfo) {
		ThreadsLabelInfo = threadsLabelInfo;
	}

	public List<DynamicMediaInfoEntity> getThreadsPicturesList() {
		return ThreadsPicturesList;
	}

	public void setThreadsPicturesList(List<DynamicMediaInfoEntity> threadsPicturesList) {
		ThreadsPicturesList = threadsPicturesList;
	}
}
