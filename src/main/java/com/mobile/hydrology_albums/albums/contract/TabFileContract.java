/*
 * Declares the tab file manager contract: select and delete mode toggles, opening a file's details
 * by position, and a long press. The view, its nested callback interface and the presenter each
 * carry these four events.
 */
package com.mobile.hydrology_albums.albums.contract;

import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

public interface TabFileContract {
    interface TabFileManagerView extends IBaseView {
        /**
         * Uses the same four method names as TabFileManagerPresenter, so an implementer can pass
         * each event straight through.
         */
        interface callBackLinsenter {
            // 1.点击选择状态
            void onClickChangeSelectStatus(boolean isSelectStatus);

            // 2.点击删除状态
            void onClickChangeDeleteStatus(boolean isDeleteStatus);

            // 3.点击文件详情
            void onClickRecodeFileDetails(int position);

            void onLongClickRecodeFile();
        }

        // 1.点击选择状态
        void onClickSelectStatus(boolean isSelectStatus);

        // 2.点击删除状态
        void onClickDeleteStatus(boolean isDeleteStatus);

        // 3.点击文件详情
        void onClickDetails(int position);

        void onLongClick();
    }

    interface TabFileManagerPresenter extends IBasePresenter {
        void onClickChangeSelectStatus(boolean isSelectStatus);

        void onClickChangeDeleteStatus(boolean isDeleteStatus);

        void onClickRecodeFileDetails(int position);

        void onLongClickRecodeFile();
    }
}
