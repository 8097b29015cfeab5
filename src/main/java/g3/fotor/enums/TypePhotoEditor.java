package g3.fotor.enums;

/** The mode PhotoEditorActivity opens in. */
public enum TypePhotoEditor {
    PHOTO_EDITOR, PHOTO_COLLAGE, PHOTO_FRAME
}
