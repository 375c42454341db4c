/*
 * MVP contract for the file tab's selection and delete modes. View click handlers and the nested
 * callback interface mirror the presenter's four operations: delete-state change, select-state
 * change, long click and opening a file's details.
 */
package com.dranonix.pgalbums.albums.contract;

import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

/**
 * <p>
 * TabFile
 *
 */

public interface TabFileContract {
    interface TabFileManagerView extends IBaseView {
        /**
         * 点击事件监听
         */
        void onClickDeleteStatus(boolean deleteStatus);

        void onClickSelectStatus(boolean selectStatus);

        void onLongClick();

        void onClickDetails(int position);

        /**
         * 回调监听
         */
        interface callBackLinsenter {
            /**
             * Each callback method has the same name and parameters as a TabFileManagerPresenter
             * method, so a presenter can satisfy both signatures with one method.
             */
            void onClickChangeDeleteStatus(boolean deleteStatus);

            void onClickChangeSelectStatus(boolean selectStatus);

            void onLongClickRecodeFile();

            void onClickRecodeFileDetails(int position);
        }
    }

    interface TabFileManagerPresenter extends IBasePresenter {
        void onClickChangeDeleteStatus(boolean deleteStatus);

        void onClickChangeSelectStatus(boolean selectStatus);

        void onLongClickRecodeFile();

        void onClickRecodeFileDetails(int position);

    }

}
