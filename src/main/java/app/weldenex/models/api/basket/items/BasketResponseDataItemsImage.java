/*
 * Describes one image by its file_name plus a conversions object that groups its small, medium and
 * large variants; both fields start null.
 */
package app.weldenex.models.api.basket.items;

public class BasketResponseDataItemsImage {

	private BasketResponseDataItemsImageConversions conversions;
	private String file_name;

	public BasketResponseDataItemsImageConversions getConversions() {
		return conversions;
	}

	public void setConversions(BasketResponseDataItemsImageConversions conversions) {
		this.conversions = conversions;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

}
