/*
 * Groups the codes the inspection module uses as flags: query flags "0" to "5", workflow node
 * names, process action codes, file-type codes, accepted photo MIME types, upload storage names
 * and a two-value handling state. Each enum keeps its code in a field set by its constructor and
 * returns it through getQueryFlagValue. The code sent or compared therefore comes from that field
 * and not from the constant's name or ordinal.
 */
package com.mobile.widget.widget_inspection.common;

public class InspectionEnum {
    //inspection flag
    public static enum InspectionFlag{
        /**
         * The values run "0" to "5" in declaration order, so here each ordinal matches the number
         * in its string, e.g. ReturnedQuiry has ordinal 3 and value "3".
         */
        TodoQuery("0"),
        WaitDealQuiry("1"),
        WaitEvaluateQuiry("2"),
        ReturnedQuiry("3"),
        ObsoleteQuiry("4"),
        FinishQuiry("5")
        ;

        private String queryFlagValue ;
        InspectionFlag(String queryFlagValue){
            this.queryFlagValue = queryFlagValue ;
        }

        public String getQueryFlagValue(){
            return queryFlagValue ;
        }
    }

    //flow value
    public static enum InspectionTaskFlag{
        /**
         * Each value string equals its constant's name, so name() and getQueryFlagValue() give the
         * same text, e.g. "CHECK".
         */
        APPLY("APPLY"),
        DISPATCH("DISPATCH"),
        HANDLE("HANDLE"),
        CHECK("CHECK"),
        ;

        private String queryFlagValue ;
        InspectionTaskFlag(String queryFlagValue){
            this.queryFlagValue = queryFlagValue ;
        }

        public String getQueryFlagValue(){
            return queryFlagValue ;
        }
    }


    public static enum InspectionProcessFlag{
        REPLAY(0),
        DISPATCH(1),
        DEAL(2),
        /**
         * EVALUATION is declared before BACK and OBSOLETE but carries 5, so ordinals and codes
         * differ from here on: EVALUATION has ordinal 3 and value 5, and BACK has ordinal 4 and
         * value 3.
         */
        EVALUATION(5),
        BACK(3),
        OBSOLETE(4),
        ;

        private int queryFlagValue ;
        InspectionProcessFlag(int queryFlagValue){
            this.queryFlagValue = queryFlagValue ;
        }

        public int getQueryFlagValue(){
            return queryFlagValue ;
        }
    }

    public static enum FileTypeFlag{
        PhotoType("0"),
        VideoType("1"),
        FileType("2");

        private String queryFlagValue ;
        FileTypeFlag(String queryFlagValue){
            this.queryFlagValue = queryFlagValue ;
        }

        public String getQueryFlagValue(){
            return queryFlagValue ;
        }
    }

    /**
     * Both "image/jpg" and "image/jpeg" are listed, so either spelling is present for any
     * comparison against this array.
     */
    public static final String [] supportPhotoTypes = {"image/png","image/jpg","image/jpeg"};

    /**
     * The two storage names differ only in their middle word, video or image.
     */
    public static final String TYPE_UPLOAD_VIDEO    =   "inspection_video_storage" ;
    public static final String TYPE_UPLOAD_PHOTO    =   "inspection_image_storage" ;

    //待处理
    public static final int STATE_NOT_DEAL          =   0;
    //已处理
    public static final int STATE_DEAL              =   1 ;
}
