/*
 * Holds string constants used as keys for users, projects, respondents, parsed data and stored
 * image and video records, plus the server API base address. Each group is a static nested class
 * with a private constructor, so none can be instantiated. Each group also implements BaseColumns,
 * which adds the standard _ID and _COUNT names. The same key text, such as ProjectID, CityID or
 * ProvinsiID, appears in several groups, so constants from different groups can resolve to the
 * same key.
 */
package com.dravitor.caqi.liblary;

import android.provider.BaseColumns;

public class GlobalString {
    private GlobalString() {
    }

    public static class SERVER implements BaseColumns {
        /**
         * The trailing slash keeps the api segment when relative endpoint paths are resolved
         * against this address.
         */
        public static final String API = "https://backend.example/index.php/api/";

        private SERVER() {
        }
    }

    /**
     * Identifies a user together with province, city, respondent and project IDs; each key's text
     * matches the same-named key in MAINPARSING.
     */
    public static class INFOUSER implements BaseColumns {
        public static final String USER_ID = "UserID";
        public static final String PROVINSI_ID = "ProvinsiID";
        public static final String CITY_ID = "CityID";
        public static final String RESPONDENT_ID = "RespondentID";
        public static final String PROJECT_ID = "ProjectID";

        private INFOUSER() {
        }
    }

    /**
     * Carries the same five key strings as INFOUSER, so either class can name the same entry.
     */
    public static class MAINPARSING implements BaseColumns {
        public static final String USER_ID = "UserID";
        public static final String PROVINSI_ID = "ProvinsiID";
        public static final String CITY_ID = "CityID";
        public static final String RESPONDENT_ID = "RespondentID";
        public static final String PROJECT_ID = "ProjectID";

        private MAINPARSING() {
        }
    }

    public static class PROJECT implements BaseColumns {
        public static final String PROJECT_ID = "ProjectID";
        public static final String PROJECT_CODE = "ProjectCode";
        public static final String PROJECT_LABEL = "ProjectLabel";

        private PROJECT() {
        }
    }

    /**
     * Mixes two kinds of keys: camel-case field names such as ProjectID and Latitude, and
     * upper-case names such as QUALITY_VIDEOS whose text equals the constant name.
     */
    public static class PARSING implements BaseColumns {
        public static final String QUALITY_VIDEOS = "QUALITY_VIDEOS";
        public static final String EXECUTE_TYPE = "ExecuteType";
        public static final String PROJECT_ID = "ProjectID";
        public static final String RESPONDEN_ID = "RepondenID";
        public static final String LATITUDE = "Latitude";
        public static final String LONGITUDE = "Longitude";

        /**
         * Upper-case keys whose text equals their constant names, one per media type.
         */
        public static final String EXE_IMAGES = "EXE_IMAGES";
        public static final String EXE_VIDEOS = "EXE_VIDEOS";
        public static final String EXE_AUDIOS = "EXE_AUDIOS";

        private PARSING() {
        }
    }

    /**
     * The constant names carry a RESPONDENT_ prefix, but the key text does not; for example,
     * RESPONDENT_CITY_ID is just CityID, as in INFOUSER.
     */
    public static class RESPONDENT implements BaseColumns {
        public static final String RESPONDENT_ID = "RespondentID";
        public static final String RESPONDENT_CITY_ID = "CityID";
        public static final String RESPONDENT_PROVINSI_ID = "ProvinsiID";
        public static final String RESPONDENT_PROJECT_ID = "ProjectID";
        public static final String RESPONDENT_CODE = "RespondentCode";
        public static final String RESPONDENT_LABEL = "Label";
        public static final String RESPONDENT_ALAMAT = "Alamat";
        public static final String RESPONDENT_LATITUDE = "Latitude";
        public static final String RESPONDENT_LONGITUDE = "Longitude";
        public static final String RESPONDENT_STATUS = "RespondentStatus";
        public static final String RESPONDENT_DISTANCE = "Distance";
        public static final String RESPONDENT_COLLECT_INFO = "CollectInfo";

        private RESPONDENT() {
        }
    }

    /**
     * The location and owner ID keys reuse the shared key text, while the label, code, path,
     * status, upload status, creation and coordinate keys are prefixed with Videos.
     */
    public static class TABLE_VIDEOS implements BaseColumns {
        public static final String VIDEOS_ID = "VideosID";
        public static final String VIDEOS_PROVINSI_ID = "ProvinsiID";
        public static final String VIDEOS_CITY_ID = "CityID";
        public static final String VIDEOS_RESPONDENT_ID = "RespondentID";
        public static final String VIDEOS_PROJECT_ID = "ProjectID";
        public static final String VIDEOS_USER_ID = "UserID";

        public static final String VIDEOS_LABEL = "VideosLabel";
        public static final String VIDEOS_CODE = "VideosCode";
        public static final String VIDEOS_PATH = "VideosPath";
        public static final String VIDEOS_STATUS = "VideosStatus";
        public static final String VIDEOS_UPLOAD_STATUS = "VideosUploadStatus";
        public static final String VIDEOS_CREATE = "VideosCreate";
        public static final String VIDEOS_LATITUDE = "VideosLatitude";
        public static final String VIDEOS_LONGITUDE = "VideosLongitude";

        private TABLE_VIDEOS() {
        }
    }

    /**
     * Built like TABLE_VIDEOS, with Images-prefixed key text for label, code, path, status, upload
     * status and creation.
     */
    public static class TABLE_IMAGES implements BaseColumns {
        public static final String IMAGES_ID = "ImagesID";
        public static final String IMAGES_PROVINSI_ID = "ProvinsiID";
        public static final String IMAGES_CITY_ID = "CityID";
        public static final String IMAGES_RESPONDENT_ID = "RespondentID";
        public static final String IMAGES_PROJECT_ID = "ProjectID";
        public static final String IMAGES_USER_ID = "UserID";

        public static final String IMAGES_LABEL = "ImagesLabel";
        public static final String IMAGES_CODE = "ImagesCode";
        public static final String IMAGES_PATH = "ImagesPath";
        public static final String IMAGES_STATUS = "ImagesStatus";
        public static final String IMAGES_UPLOAD_STATUS = "ImagesUploadStatus";
        public static final String IMAGES_CREATE = "ImagesCreate";
        public static final String IMAGES_LATITUDE = "VideosLatitude";
        public static final String IMAGES_LONGITUDE = "VideosLongitude";

        private TABLE_IMAGES() {
        }
    }
}
