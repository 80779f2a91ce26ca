/*
 * Builds a tree of model containers, each node holding a ModelContainerContents with property
 * type, value and instance, plus a list of child nodes. Children are added by type, looked up
 * among direct children by type or by type and instance, or collected from the whole subtree in
 * depth-first order. A node can record a dependency on another node through integer ids: the
 * target takes its hash code as doMcId and the dependent stores that number as dependsOnDoMcId.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;

import java.util.ArrayList;
import java.util.List;

public class ModelContainer extends ModuleDto {

	/**
	 * Stays null after the no-arg constructor, and several methods here dereference it, so such a
	 * node needs setModelContainer before use.
	 */
	private ModelContainerContents modelContainer = null;
	private List<ModelContainer> children = new ArrayList<ModelContainer>();

	private int doMcId = 0;
	private int dependsOnDoMcId = 0;

	public ModelContainer() {
		;
	}
	
	public ModelContainer( String propertyType ) {
		modelContainer = new ModelContainerContents( propertyType );
	}

	public ModelContainer addProperty( String propertyType ) {
		ModelContainer child = new ModelContainer( propertyType );
		children.add( child );
		return child; 		
	}
	/**
	 * Reuses the first direct child of that type if there is one, so repeated calls overwrite its
	 * value instead of adding siblings.
	 */
	public ModelContainer addPropertyWithValue( String propertyType, String value ) {
		ModelContainer child = getProperty( propertyType );
		if (child == null) {
			child = addProperty( propertyType );
		}
		child.getModelContainerContents().setValue( value );
		return child;		
	}
	public ModelContainer addDependsOnProperty( String propertyName, ModelContainer dependsOnModelContainer ) {
		return addDependsOnPropertyWithValue( propertyName, null, dependsOnModelContainer );
	}
	/**
	 * A null value adds a fresh child even if one of the same type exists; a non-null value goes
	 * through the reuse path of addPropertyWithValue.
	 */
	public ModelContainer addDependsOnPropertyWithValue( String propertyName, String propertyValue, ModelContainer dependsOnModelContainer ) {
		ModelContainer child;
		if (propertyValue == null) {
			child = addProperty( propertyName );
		}
		else {
			child = addPropertyWithValue( propertyName, propertyValue );
		}
		if (dependsOnModelContainer != null) {
			child.setDependsOnModelContainer( dependsOnModelContainer );
		}
		return child; 		
	}
	public ModelContainer addContainer( String propertyType) {
		return addProperty( propertyType );
	}
	public ModelContainer addContainerWithInstance( String propertyType, String instance) {
		ModelContainer child = addContainer( propertyType );
		child.getModelContainerContents().setInstance(instance);
		return child;
	}
	
	public String getValue() {
		return modelContainer.getValue();
	}
	
	/**
	 * An empty value reads as 0; any other text must parse as an int.
	 */
	public int getIntValue() {
		String val = getValue();
		if (val.length() == 0) {
			return 0;
		}
		return Integer.parseInt(val);
	}
	
	public ModelContainer getProperty(String type) {
		for ( ModelContainer child : children) {
			if ( child.modelContainer.getPropertyType().equals(type) ) {
				return child;
			}
		}
		return null;
	}
	
	/**
	 * Pre-order walk: this node first when its type matches, then each child's subtree, so the
	 * result follows tree order.
	 */
	public List<ModelContainer> getContainerList( String type ) {
		List<ModelContainer> ret = new ArrayList<ModelContainer>();
		if (modelContainer.getPropertyType().equals(type) ) {
			ret.add( this );
		}
		for ( ModelContainer child : children) {
			ret.addAll( child.getContainerList(type) );
		}
		return ret;
	}
	
	/**
	 * Same walk for a comma-separated type list; a node is added once per matching entry, so a
	 * type listed twice returns each match twice.
	 */
	public List<ModelContainer> getContainerLists( String typeList ) {
		List<ModelContainer> ret = new ArrayList<ModelContainer>();
		for ( String t : typeList.split(",") ) {
			if (modelContainer.getPropertyType().equals(t) ) {
				ret.add( this );
			}
		}
		for ( ModelContainer child : children) {
			ret.addAll( child.getContainerLists(typeList) );
		}
		return ret;
	}
	
	public ModelContainer getContainerWithInstance( String type, String instance ) {
		for ( ModelContainer child : children) {
			if ( child.modelContainer.getPropertyType().equals(type) && child.modelContainer.getInstance().equals(instance)) {
				return child;
			}
		}
		return null;
	}

	/**
	 * Unlike addPropertyWithValue, never creates a child; returns null when no direct child has
	 * the type.
	 */
	public ModelContainer setPropertyWithValue(String type, String value) {
		ModelContainer element = getProperty(type);
		if (element != null) {
			element.modelContainer.setValue( value );
			return element;
		}
		return null;
	}


	public ModelContainerContents getModelContainerContents() {
		return modelContainer;
	}
	public void setSortNumber(int sortNumber) {
		modelContainer.setSortNumber( sortNumber );
	}

	public ModelContainerContents getModelContainer() {
		return modelContainer;
	}

	public void setModelContainer(ModelContainerContents modelContainer) {
		this.modelContainer = modelContainer;
	}

	public List<ModelContainer> getChildren() {
		return children;
	}

	public void setChildren(List<ModelContainer> children) {
		this.children = children;
	}

	// Assigns an id to the given container and records it as this container's dependency
	public void setDependsOnModelContainer( ModelContainer dependsOnModelContainer ) {
		if (dependsOnModelContainer != null) {
			// The id is recomputed on each call, so the dependent records the target's hash code
			// at the time of the call.
			dependsOnModelContainer.buildDoMcId();
			setDependsOnDoMcId( dependsOnModelContainer.getDoMcId() );
		}
	}

	public int getDoMcId() {
		return doMcId;
	}

	public void setDoMcId(int doMcId) {
		this.doMcId = doMcId;
	}

	public int getDependsOnDoMcId() {
		return dependsOnDoMcId;
	}

	public void setDependsOnDoMcId(int dependsOnDoMcId) {
		this.dependsOnDoMcId = dependsOnDoMcId;
	}

	private void buildDoMcId() {
		setDoMcId( this.hashCode() );
	}

}
